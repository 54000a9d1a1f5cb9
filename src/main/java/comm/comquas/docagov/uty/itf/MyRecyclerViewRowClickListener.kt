package comm.comquas.docagov.uty.itf

/**
 * A list row was tapped. Adapters call onRowClick, implementors override onRowClicked; a lambda
 * also works.
 */
fun interface MyRecyclerViewRowClickListener {
    fun onRowClicked(position: Int)

    fun onRowClick(position: Int) = onRowClicked(position)
}

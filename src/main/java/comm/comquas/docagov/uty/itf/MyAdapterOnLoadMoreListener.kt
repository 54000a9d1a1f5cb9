package comm.comquas.docagov.uty.itf

/** A list's last row was bound: the next page may be loaded. */
interface MyAdapterOnLoadMoreListener {
    fun onLoadMore()
}

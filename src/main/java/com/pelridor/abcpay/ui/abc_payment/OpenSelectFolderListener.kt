/*
 * Handles taps in a folder list: tapping "..." moves up one level and tapping a name moves into
 * that subfolder. It then refills the shared list from ABCPaymentTopup.listFolders, updates the
 * current-directory label and stores the new path in topup.filepath for DownloadFile.
 */
package com.pelridor.abcpay.ui.abc_payment

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import com.pelridor.abcpay.R

import kotlin.jvm.internal.Ref

class OpenSelectFolderListener(
    private val viewRef: Ref.ObjectRef<View>,
    private val fileList: ArrayList<String>,
    private val topup: ABCPaymentTopup,
    private val adapter: ArrayAdapter<String>


) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val lview = viewRef.element.findViewById<ListView>(R.id.dialogLv)
        // The trim removes leading and trailing control and space characters, so padded names
        // still compare correctly.
        val chosenFile = lview.getItemAtPosition(position).toString().trim { it <= ' ' }

        val path: String

        if (chosenFile.compareTo("...") == 0) {
            val dirPath =
                viewRef.element.findViewById<TextView>(R.id.curDirTv).text.toString()
            // The path is cut at its last slash, e.g. "/a/b/c" becomes "/a/b".
            val lastIndex = dirPath.lastIndexOf("/")
            path = viewRef.element.findViewById<TextView>(R.id.curDirTv).text.toString()
                .substring(0, lastIndex)
        } else {
            path = viewRef.element.findViewById<TextView>(R.id.curDirTv).text
                .toString() + "/" + chosenFile
        }

        // The list is cleared and refilled in place, then the adapter is told to redraw it.
        fileList.clear()
        fileList.addAll(topup.listFolders(path))
        viewRef.element.findViewById<TextView>(R.id.curDirTv).text = path
        adapter.notifyDataSetChanged()
        topup.filepath = path

    }
}

package com.pelridor.abcpay.ui.maharmobile

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.pelridor.abcpay.R

/** A Mahar picture shown large (a film's poster, the packages' chart): the argument "image" is its URL; the close button dismisses it. */
class ImgPkgDialog : DialogFragment() {
    lateinit var popupiv: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_img_pkg, container, false)
        ButterKnife.bind(this, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("image")?.let { Glide.with(this).load(it).into(popupiv) }
    }

    fun btnEvent(view: View) {
        dismiss()
    }
}

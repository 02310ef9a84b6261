/*
 * Listens to a string-model image load: on failure it hides the widget container and sets the
 * fragment's pendantClosed flag, leaving both callbacks returning false.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.banana.databinding.FragmentNewLoanAccountBinding
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader

class DragViewImageListener(
    private val binding: FragmentNewLoanAccountBinding,
    private val fragment: NewLoanAccountCenterFragment
) :
    IImageLoader.IImageLoaderListener<String> {
    override fun onLoadFailed(e: Exception?, model: String?): Boolean {
        binding.widgetContainer.visibility = View.GONE
        fragment.pendantClosed = true
        return false
    }

    /**
     * A successful load changes no view or fragment state.
     */
    override fun onResourceReady(model: String?): Boolean = false
}

/*
 * Hides the notification bar container with GONE, so it also gives up its layout space.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.banana.databinding.FragmentHomeV4Binding

internal class HideNotificationBarAction(
    private val binding: FragmentHomeV4Binding
) : () -> Unit {
    override fun invoke() {
        binding.flNotificationBar.visibility = View.GONE
    }
}

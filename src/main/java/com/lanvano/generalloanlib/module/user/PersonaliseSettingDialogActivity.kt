/*
 * Shows the personalisation popup held on the user session as a non-cancellable dialog over a
 * blank full-screen view. The activity finishes as soon as there is no popup or either button is
 * tapped.
 */
package com.lanvano.generalloanlib.module.user

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.lanvano.supertoolkit.formattools.SpannableUtils

class PersonaliseSettingDialogActivity : YqdCommonActivity() {
    override fun getLayoutID(): Int {
        // No layout is inflated: the setContentView override below ignores this id and builds a
        // plain view.
        return 0
    }

    override fun onResume() {
        super.onResume()
        val popupInfo = userGlobal?.popupInfo
        // This check runs on every resume, so returning after the popup has been cleared closes
        // the activity straight away.
        if (userGlobal == null || popupInfo == null) {
            finish()
            return
        }
        val dialog = YqdDialog.Builder(this)
            .setContentStyle(YqdDialog.ContentStyle.NormalLong)
            .setId("dialog_personalise_setting")
            .setMessage(SpannableUtils.boldMatches(popupInfo.content, popupInfo.highLightTexts))
            .setTitle(popupInfo.title)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setNegativeButton(popupInfo.button.cancelButtonText) { _, _ ->
                UriHandler.navigate(this, popupInfo.button.cancelUrl)
                finish()
                true
            }
            .setPositiveButton(popupInfo.button.confirmButtonText) { _, _ ->
                finish()
                true
            }.build()
        reportFullyDisplayed()
        // Clearing popupInfo on dismiss means the same popup is not shown again by a later resume.
        dialog.setOnDismissListener {
            userGlobal.popupInfo = null
        }
        dialog.show()
    }

    override fun initView() {}

    override fun initData() {}

    override fun setContentView(layoutResID: Int) {
        val view = View(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            fitsSystemWindows = true
        }
        // The transparent status bar, together with the fullscreen layout flag and
        // fitsSystemWindows, lets the blank view reach under the status bar.
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // This calls the View overload, not the layout-id override above, so it does not recurse.
        setContentView(view)
    }

}

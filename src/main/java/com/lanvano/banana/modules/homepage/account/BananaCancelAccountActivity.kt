/*
 * Hosts the SMS cancel-account step. It takes the cancel reason from the launching intent and
 * places a CancelAccountBySmsFragment in fl_content with that reason and a flag marking the newer
 * cancel flow.
 */
package com.lanvano.banana.modules.homepage.account

import android.annotation.SuppressLint
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanvano.banana.R
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.module.user.cancelaccount.CancelAccountBySmsFragment
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils

class BananaCancelAccountActivity : YqdCommonActivity() {
    private var cancelReason: String? = null

    override fun getLayoutID(): Int = R.layout.activity_cancel_account

    override fun isNeumorphismStyle(): Boolean = true

    override fun handleIntent(): Boolean {
        // When the extra is absent, cancelReason stays null and is passed into the fragment
        // arguments as null.
        cancelReason = intent.getStringExtra("cancelAccountReason")
        return super.handleIntent()
    }

    @SuppressLint("CommitTransaction")
    override fun initView() {
        val cancelAccountBySmsFragment: Fragment = CancelAccountBySmsFragment()
        cancelAccountBySmsFragment.arguments = bundleOf(
            "cancelAccountReason" to cancelReason,
            "isInNewCancelAccountFlow" to true // 新的注销流程
        )
        // replace removes any fragment already in fl_content, so the container holds only this
        // one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, cancelAccountBySmsFragment).commit()
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Because tracking runs in onResume, the event fires on every return to the screen, not
        // just the first display.
        ThirdPartEventUtils.trackEvent(this, "zebra_logoff_verify_page_display")
    }
}

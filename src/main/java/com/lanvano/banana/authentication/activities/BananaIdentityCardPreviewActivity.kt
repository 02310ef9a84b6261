/*
 * A route-registered ID-card preview page that reuses BananaBaseIdentityCardActivity and supplies
 * only its own settings: the layout, the route path, the "REFRESH" default source, the "1" auth
 * scene and the toolbar title. It also adds monitoring, opening a Sentry transaction when the page
 * is created and reporting a success event before the base refresh-success handling runs.
 */
package com.lanvano.banana.authentication.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvano.banana.R
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils

import io.sentry.Sentry

/**
 * 身份证信息展示页
 */
@Route(path = "/auth/identityCardPreview")
class BananaIdentityCardPreviewActivity : BananaBaseIdentityCardActivity() {

    override fun refreshRightMenu() {
        super.refreshRightMenu()
        // Set after super, so this title wins over anything the base method writes to the toolbar.
        tvToolbarTitle.text = "身份认证"
    }

    override fun onRefreshSuccess() {
        ThirdPartEventUtils.reportMonitorOk("zebra_idcard_refresh_success")
        super.onRefreshSuccess()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_identity_card_preview
    }

    override fun getRoutePath(): String {
        // This must stay identical to the @Route path on the class.
        return "/auth/identityCardPreview"
    }

    override fun getDefaultSource(): String {
        return "REFRESH"
    }

    override fun getAuthScene(): String {
        return "1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The span is assigned before super.onCreate, so it is already set while the base class
        // runs its creation steps.
        pageSessionSpan = Sentry.startTransaction("zebra_idcard_refresh_page_show", "monitor")
        super.onCreate(savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BananaIdentityCardPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }

}

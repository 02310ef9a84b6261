/*
 * Asks the user to supplement ID card details before credit. It reuses
 * BananaBaseIdentityCardActivity with its own title, layout and an auth scene of "-1", and after
 * verification chooses the next step by source.
 */
package com.lanvano.banana.authentication.activities

import android.content.Context
import android.content.Intent
import com.lanvano.banana.R
import com.lanvano.banana.authentication.utils.PreCreditSupplementHelper

/**
 * 授信前身份证信息验证
 */
class BananaPreCreditIdentityVerifyActivity : BananaBaseIdentityCardActivity() {

  companion object {
    @JvmStatic
    fun launch(context: Context, source: String) {
      // skipShowRetainDialog is always true when this screen is opened through launch.
      val intent = Intent(context, BananaPreCreditIdentityVerifyActivity::class.java)
        .putExtra("source", source)
        .putExtra("skipShowRetainDialog", true)
      context.startActivity(intent)
    }
  }

  override fun initView() {
    super.initView()
    tvToolbarTitle.text = "补充身份证信息"
  }

  override fun getLayoutID(): Int {
    return R.layout.activity_identity_card_preview
  }

  override fun getAuthScene(): String = "-1"

  override fun getDefaultSource(): String {
    // Without a source extra, the screen behaves as the pre-credit auth flow.
    return source ?: "PRE_CREDIT_AUTH"
  }

  override fun nextAuthStepAndFinish() {
    // Only PRE_CREDIT_AUTH continues the main auth chain; any other source goes through the
    // supplement helper. Both paths finish this screen in their callback.
    if (source == "PRE_CREDIT_AUTH") {
      authHelper.get().nextAuthStep(this) { finish() }
    } else {
      PreCreditSupplementHelper.supplementNextStep(this) { finish() }
    }
  }
}

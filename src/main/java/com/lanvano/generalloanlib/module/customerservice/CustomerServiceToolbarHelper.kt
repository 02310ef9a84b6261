/*
 * Shows a customer-service icon in a toolbar ImageView. It uses the online-service URL cached in
 * the activity's userGlobal, or fetches it from the API when neither an Empty nor a Valid result
 * is cached. An empty URL hides the icon. A non-empty URL shows the icon and gives it a click
 * handler that may tag the URL with the entry source, navigates to it and tracks an event. Each
 * fetched result is written back to userGlobal, so later binds with a cached result make no
 * network call.
 */
package com.lanvano.generalloanlib.module.customerservice

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum
import com.lanvano.generalloanlib.models.CustomerServiceResponse
import com.lanvano.generalloanlib.models.CustomerServiceUrlResult
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.JsonObjectBuilder
import com.lanvano.generalloanlib.utils.LoanUriUtil
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils

class CustomerServiceToolbarHelper @JvmOverloads constructor(
  private var baseKtxActivity: YqdCommonActivity,
  private var enterSourceEnum: CustomerServiceEnterSourceEnum? = null,
) {

  fun bindServiceEntrance(imageView: ImageView?) {
    imageView ?: return
    // Empty and Valid are answered from the cache; any other value falls to the else branch and
    // starts a fetch.
    when (val customerServiceUrlResult = baseKtxActivity.userGlobal.customerOnlineUrl) {
      is CustomerServiceUrlResult.Empty -> {
        imageView.visibility = View.GONE
      }
      is CustomerServiceUrlResult.Valid -> {
        showServiceIcon(imageView, customerServiceUrlResult.value)
      }
      else -> {
        baseKtxActivity.commonApiHelper.retrofitApiHelper.getCustomerOnlineConfig()
          .subscribe(object : YqdObserver<CustomerServiceResponse>(baseKtxActivity) {
            override fun onSuccess(result: CustomerServiceResponse) {
              // TextUtils.isEmpty treats null and "" alike, so both hide the icon and are cached
              // as Empty.
              if (TextUtils.isEmpty(result.body.customerOnlineUrl)) {
                baseKtxActivity.userGlobal.customerOnlineUrl = CustomerServiceUrlResult.Empty
                imageView.visibility = View.GONE
              } else {
                baseKtxActivity.userGlobal.customerOnlineUrl = CustomerServiceUrlResult.Valid(result.body.customerOnlineUrl)
                showServiceIcon(imageView, result.body.customerOnlineUrl)
              }
            }

            override fun shouldNotifyCallBack(): Boolean {
              return false
            }
          })
      }
    }
  }

  private fun showServiceIcon(ivRightIcon: ImageView, customerOnlineUrl: String) {
    ivRightIcon.visibility = View.VISIBLE
    ivRightIcon.setImageResource(R.drawable.icon_customer_service)
    ivRightIcon.setOnClickListener {
      // The final URL is built on every click from the URL captured when the icon was shown.
      var customerOnlineUrlFinal = customerOnlineUrl
      // The enterSource parameter, set to the enum's name, is appended only when a source was
      // passed to the constructor.
      if (enterSourceEnum != null) {
        val uri = Uri.parse(customerOnlineUrl)
        customerOnlineUrlFinal = LoanUriUtil.appendQueryParameters(uri, mapOf(Pair("enterSource", enterSourceEnum?.name))).toString()
      }
      UriHandler.navigate(baseKtxActivity, customerOnlineUrlFinal)
      val customerServiceEntranceClickProperties = JsonObjectBuilder()
      // entrance_page receives the enum name, which is null when no source was given.
      customerServiceEntranceClickProperties.run { "entrance_page" addString enterSourceEnum?.name }
      customerServiceEntranceClickProperties.run { "url" addString customerOnlineUrlFinal }
      ThirdPartEventUtils.trackObjectEvent("zebra_customer_entrance_click", customerServiceEntranceClickProperties.json);
    }
  }
}

/*
 * Matches URIs whose path is /system/notificationSettings and opens the system notification
 * settings for them.
 */
package com.lanvano.banana.modules.route

import android.content.Context
import android.net.Uri
import com.lanvano.generalloanlib.interfaces.INavigationCallback
import com.lanvano.generalloanlib.module.arouter.UriActionHandler
import com.lanvano.generalloanlib.utils.GeneralUtil

object SystemNotificationAction : UriActionHandler.UriAction() {

    /**
     * Holds the result of the latest matches call, whatever URI it was given; it resets to false
     * on a non-matching URI.
     */
    var notificationSettingsMatched = false

    override fun handle(context: Context, uriStr: String, callback: INavigationCallback?) {
        GeneralUtil.openNotificationSettings(context)
    }

    override fun matches(uriStr: String): Boolean {
        notificationSettingsMatched = "/system/notificationSettings" == Uri.parse(uriStr).path
        return notificationSettingsMatched
    }
}

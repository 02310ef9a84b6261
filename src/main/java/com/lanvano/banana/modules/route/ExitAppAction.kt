/*
 * Matches URIs whose path is /action/exitApp and, after the base handling, asks the activity
 * lifecycle tracker to exit the app.
 */
package com.lanvano.banana.modules.route

import android.content.Context
import android.net.Uri
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback
import com.lanvano.generalloanlib.interfaces.INavigationCallback
import com.lanvano.generalloanlib.module.arouter.UriActionHandler

class ExitAppAction : UriActionHandler.UriAction() {
    override fun handle(context: Context, uriStr: String, callback: INavigationCallback?) {
        super.handle(context, uriStr, callback)
        BananaActivityLifecycleCallback.getInstance().exitApp()
    }

    override fun matches(uriStr: String): Boolean {
        // Only the path is compared, so scheme, host and query are ignored.
        return Uri.parse(uriStr).path == "/action/exitApp"
    }
}

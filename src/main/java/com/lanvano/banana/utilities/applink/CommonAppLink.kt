/*
 * Opens the stored destination through UriHandler, but only when the data's type is OPEN_WEB_LINK;
 * any other type does nothing.
 */
package com.lanvano.banana.utilities.applink

import android.content.Context
import com.lanvano.banana.models.AppLinkData
import com.lanvano.banana.models.PushType
import com.lanvano.generalloanlib.module.arouter.UriHandler

class CommonAppLink(override val linkData: AppLinkData) : AppLink {

    override fun launch(context: Context) {
        if (linkData.type == PushType.OPEN_WEB_LINK.name) {
            UriHandler.navigate(context, linkData.destination)
        }
    }
}

/*
 * Maps four dialog style strings to model classes for a StyleMapper used on single dialogs.
 * LOTTIE_ANIM, WEB_DIALOG and CONFIG_WEB_DIALOG repeat BananaHomeDialogMapper's strings and
 * classes, while APPOINT_LOAN_PROCESSING appears only here. The constants are declared again
 * instead of referenced, so editing a string in one mapper leaves the other unchanged.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.AppointLoanProcessingDialogInfo
import com.lanvano.banana.models.HomeLottieDialogInfo
import com.lanvano.banana.models.HomeWebDialogInfo
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.StyleMapper
import com.caldevio.android.bananalibrary.models.NoProguard

@NoProguard
class BananaSingleDialogMapper: StyleMapper {
    companion object {
        const val TYPE_LOTTIE_ANIM = "LOTTIE_ANIM"
        const val TYPE_WEB_DIALOG = "WEB_DIALOG"
        const val TYPE_APPOINT_LOAN_PROCESSING = "APPOINT_LOAN_PROCESSING"
        const val TYPE_CONFIG_WEB_DIALOG = "CONFIG_WEB_DIALOG"

        /**
         * Both web keys resolve to HomeWebDialogInfo. The map is shared by all instances and
         * returned by reference, so changes a caller makes to it persist.
         */
        private val table: MutableMap<String, Class<*>> = mutableMapOf(
            TYPE_LOTTIE_ANIM to HomeLottieDialogInfo::class.java,
            TYPE_WEB_DIALOG to HomeWebDialogInfo::class.java,
            TYPE_APPOINT_LOAN_PROCESSING to AppointLoanProcessingDialogInfo::class.java,
            TYPE_CONFIG_WEB_DIALOG to HomeWebDialogInfo::class.java,
        )

        // Fails if the class has been renamed, since it is looked up by name
        @JvmStatic
        fun checkMapperName() {
            // `check` throws IllegalStateException on a mismatch. This literal must follow any
            // rename or package move.
            check("com.lanvano.banana.modules.homepage.BananaSingleDialogMapper" == BananaSingleDialogMapper::class.java.name)
        }
    }

    override fun mappingTable(): MutableMap<String, Class<*>> {
        return table
    }

}

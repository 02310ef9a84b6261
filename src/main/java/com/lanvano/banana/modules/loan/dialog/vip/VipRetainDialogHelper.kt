/*
 * Shows a chain of VIP retain dialogs and warms the image cache for one of them. showDialog starts
 * the chain at index 0. showDialogAt maps the item's model subtype to the matching dialog class
 * and logs show, confirm and cancel events with the type, index and appDwLog. On cancel it opens
 * the next item recursively, and the last item hands control to onNegativeListener. preloadIcons
 * is independent of the chain and only fetches icons into Glide's cache.
 */
package com.lanvano.banana.modules.loan.dialog.vip

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvano.banana.R
import com.lanvano.generalloanlib.models.LoanVipVO
import com.lanvano.generalloanlib.models.VipRetainDialogA
import com.lanvano.generalloanlib.models.VipRetainDialogB
import com.lanvano.generalloanlib.models.VipRetainDialogC
import com.lanvano.generalloanlib.models.VipRetainDialogD
import com.lanvano.generalloanlib.models.VipRetainDialogVO
import com.lanvano.generalloanlib.models.VipRetainStatisticsData
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object VipRetainDialogHelper {
    @JvmStatic
    fun preloadIcons(context: Context, memberCardResponse: LoanVipVO?) {
        memberCardResponse ?: return

        // Returns quietly when the response or its dialog list is null or empty.
        val retainDialogList = memberCardResponse.retainDialogList?.takeIf {
            it.isNotEmpty()
        } ?: return

        (retainDialogList.firstOrNull {
            it is VipRetainDialogA
        } as? VipRetainDialogA)?.body?.let { bodyA ->
            bodyA.icons?.takeIf { it.isNotEmpty() }?.let { icons ->
                val size = context.resources.getDimensionPixelSize(R.dimen.ds120)
                icons.forEach {
                    Glide
                        .with(context)
                        .load(it.icon)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .preload(size, size)
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showDialog(
        context: Context,
        data: List<VipRetainDialogVO>,
        onPositiveListener: (Int) -> Unit,
        onNegativeListener: (Int) -> Unit,
    ) {
        // Always begins the chain at the first item.
        showDialogAt(context, data, onPositiveListener, onNegativeListener)
    }

    @JvmStatic
    @JvmOverloads
    fun showDialogAt(
        context: Context,
        data: List<VipRetainDialogVO>,
        onPositiveListener: (Int) -> Unit,
        onNegativeListener: (Int) -> Unit,
        count: Int = 0
    ) {
        // get throws IndexOutOfBoundsException when count is outside the list, and that includes
        // an empty list.
        val dialogData = data.get(count)
        // A model of any other subtype yields null, so nothing is shown and neither listener is
        // called.
        val dialog = when (dialogData) {
            is VipRetainDialogA -> OpenVipRetainDialogA(context, dialogData)
            is VipRetainDialogB -> OpenVipRetainDialogB(context, dialogData)
            is VipRetainDialogC -> OpenVipRetainDialogC(context, dialogData)
            is VipRetainDialogD -> OpenVipRetainDialogD(context, dialogData)
            else -> null
        }

        dialog?.let {
            it.showIndex = count

            it.setOnShowListener {
                // type!! throws when the event fires if the model has no type. The same holds for
                // the confirm and cancel handlers.
                val type = dialogData.type!!
                val d = dialogData.appDwLog
                ThirdPartEventUtils.trackObjectEventWithContext(
                    context,
                    "zebra_uv_loan_page_new_vip_retain_dialog_show",
                    VipRetainStatisticsData(type, count, d),
                    null
                )
            }

            it.setOnPositiveClickListener { _, _ ->
                val type = dialogData.type!!
                val d = dialogData.appDwLog
                ThirdPartEventUtils.trackObjectEventWithContext(
                    context,
                    "zebra_uv_loan_page_new_vip_retain_dialog_click_confirm",
                    VipRetainStatisticsData(type, count, d),
                    null
                )
                // Confirming ends the chain, and the caller gets the index of the dialog that was
                // accepted.
                onPositiveListener(count)
                true
            }

            it.setOnNegativeClickListener { _, _ ->
                val type = dialogData.type!!
                val d = dialogData.appDwLog
                ThirdPartEventUtils.trackObjectEventWithContext(
                    context,
                    "zebra_uv_loan_page_new_vip_retain_dialog_click_cancel",
                    VipRetainStatisticsData(type, count, d),
                    null
                )
                // Cancel moves on to the next item, and only the last item reports to
                // onNegativeListener. With three items, cancelling at 0 opens 1, cancelling at 1
                // opens 2, and cancelling at 2 calls onNegativeListener(2).
                if (count == data.size - 1) {
                    onNegativeListener(count)
                } else {
                    showDialogAt(context, data, onPositiveListener, onNegativeListener, count + 1)
                }
                true
            }
            it.show()
        }
    }
}

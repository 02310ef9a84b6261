/*
 * Shows the user's notification switches, loaded from the server, and sends each change back to
 * it. onCreate builds the layout, shows a loading dialog and sets up the adapter. Every onResume
 * refetches the settings and replaces listModule's models. The activity registers itself with the
 * adapter as the OnCheckedChangeListener, so toggles arrive in onCheckedChanged, which posts the
 * change and reverts the switch if the call fails.
 */
package com.lanvano.banana.modules.homepage.account

import android.os.Bundle
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ActivityNotificationSettingBinding
import com.lanvano.banana.infrastructure.YqdBaseKtxActivity
import com.lanvano.banana.models.SwitchLabelGroupModel
import com.lanvano.banana.modules.homepage.account.granule.SwitchLabelGroupGranule
import com.lanvano.granule.rv.GranuleDecoration
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@Route(path = "/appSetting/notificationSettings")
class NotificationSettingActivity : YqdBaseKtxActivity(), OnCheckedChangeListener {
    private val listModule = ListModule<SwitchLabelGroupModel>()
    private lateinit var binding: ActivityNotificationSettingBinding

    override fun isNeumorphismStyle(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // The fetch that onResume starts after onCreate dismisses this dialog in its finally
        // block.
        showLoadingDialog()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume keeps the switches in line with the server's state.
        fetchNotificationSetting()
    }

    private fun initView() {
        binding.b.layoutManager = LinearLayoutManager(this)
        binding.b.adapter = ModuleAdapter()
            .renderByModel {
                SwitchLabelGroupModel::class.java.registerModel<SwitchLabelGroupModel, SwitchLabelGroupGranule> { SwitchLabelGroupGranule() }
            }
            .addModule(listModule)
            .module {
                // Makes this activity available to the module's granules as the listener, which is
                // the path a switch toggle takes to onCheckedChanged.
                declare<OnCheckedChangeListener>(this@NotificationSettingActivity)
            }
        binding.b.addItemDecoration(
            GranuleDecoration {
                // extra bottom spacing below the last item
                if (adapterPosition.isLast()) {
                    space(bottom = R.dimen.ds40.dim)
                }
            }
        )
    }

    private fun fetchNotificationSetting() {
        lifecycleScope.launch {
            try {
                val resp = apiHelper.retrofitApiHelper
                    .getNotificationSetting()
                // Swaps in the server's whole list rather than appending to it.
                listModule.replaceModels(resp?.body?.notificationsSettingConfig)
            } catch (e: Exception) {
                handleError(e)
                // A failed load closes the screen instead of leaving an empty list.
                finish()
            } finally {
                // This runs on both success and failure, so the dialog never stays up after the
                // request ends.
                dismissLoadingDialog()
                reportFullyDisplayed()
            }
        }
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean, itemType: String?) {
        lifecycleScope.launch {
            // Each toggle shows its own dialog, which the finally block below dismisses.
            showLoadingDialog()
            try {
                val params = hashMapOf(
                    "itemType" to itemType,
                    "itemSwitch" to isChecked
                )
                apiHelper.retrofitApiHelper.switchNotificationSetting(params)
            } catch (e: Exception) {
                handleError(e)
                // rollback
                button.isChecked = !isChecked
            } finally {
                dismissLoadingDialog()
            }
        }
    }
}

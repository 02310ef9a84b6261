/*
 * Shows one settings row with a title, a tip and a switch, and reports taps on the switch to a
 * listener from an enclosing scope. render copies the item's title, tip and switch state into the
 * views. The click handler passes the switch's new checked state and the item's type to that
 * listener.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemSwitchLabelBinding
import com.lanvano.banana.models.SwitchLabelModel
import com.lanvano.banana.modules.homepage.account.OnCheckedChangeListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

internal class SwitchLabelGranule: Granule(), GranuleViewBindingSupport {
  private val binding = inflateBinding<ItemSwitchLabelBinding>()
  /**
   * The item is looked up under Any with the item-model qualifier joined to the unqualified one,
   * then read as a SwitchLabelModel.
   */
  private val model by scope.Reference<SwitchLabelModel>(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
  // Optional: null when no enclosing scope provides a listener
  private val listener: OnCheckedChangeListener? = scope.get<OnCheckedChangeListener?>()

  init {
    // A click listener is used, not a checked-change listener, so setting isChecked in render does
    // not notify the listener; on a tap the switch has already toggled, so isChecked holds the new
    // state.
    binding.switchSetting.setOnClickListener {
      listener?.onCheckedChanged(binding.switchSetting, binding.switchSetting.isChecked, model.itemType)
    }
  }

  override fun render() {
    binding.tvTitle.text = model.itemTitle
    binding.tvTip.text = model.tip
    binding.switchSetting.isChecked = model.itemSwitch
  }

  override fun bindViewBinding(view: View): ViewBinding {
    return ItemSwitchLabelBinding.bind(view)
  }

  override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
    return ItemSwitchLabelBinding.inflate(LayoutInflater.from(context), parent, false)
  }
}

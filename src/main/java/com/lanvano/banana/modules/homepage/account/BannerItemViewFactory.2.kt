package com.lanvano.banana.modules.homepage.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemAccountBannerBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class BannerItemViewFactory : BindingItemViewFactory<ItemAccountBannerBinding>(),
  GranuleViewBindingSupport {
  /**
   * Wraps an already inflated view, which must come from the banner item layout.
   */
  override fun bindViewBinding(view: View): ViewBinding {
    return ItemAccountBannerBinding.bind(view)
  }

  override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
    // With attachToParent false, the group only supplies layout params and the view is not added
    // to it.
    return ItemAccountBannerBinding.inflate(LayoutInflater.from(context), group, false)
  }
}

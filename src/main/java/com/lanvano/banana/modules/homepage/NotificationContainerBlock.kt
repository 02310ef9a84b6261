/*
 * Shows or hides flNotificationBar from the home data. Then, only while the fragment is visible,
 * it creates one notification granule: the marquee one for a non-empty message, or else a Lottie
 * bar granule that wraps a LottieNotificationBarBlock on the same binding.
 */
package com.lanvano.banana.modules.homepage

import androidx.core.view.isVisible
import com.lanvano.banana.databinding.FragmentHomeV4Binding
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.ContainerRenderDsl
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

/**
 * 通知栏容器块。
 *
 * 根据通知栏数据设置 flNotificationBar 的可见性；Fragment 可见时：
 * - 有通知文案时渲染跑马灯通知栏 Granule
 * - 否则渲染带 LottieNotificationBarBlock 的通知栏 Granule
 *
 * @param binding 视图绑定（读取 flNotificationBar）
 * @param fragment Fragment 引用（读取 homeBody 和通知栏 Granule 实例）
 */
internal class NotificationContainerBlock(
    private val binding: FragmentHomeV4Binding,
    private val fragment: YqdHomeFragmentV4
) : (ContainerRenderDsl) -> Unit {

    override fun invoke(container: ContainerRenderDsl) {
        // The bar is shown whenever notificationBarV2 exists, even with no message; otherwise it
        // is shown only when notificationBar has a non-empty message.
        binding.flNotificationBar.isVisible =
            if (fragment.homeBody.notificationBarV2 != null) true else fragment.homeBody.notificationBar?.message?.isNotEmpty() == true
        // This check runs after the visibility update, so a hidden fragment still gets that update
        // but no granule is created.
        if (!fragment.isVisible) return
        val contentVisible = !fragment.homeBody.notificationBar.message.isNullOrEmpty()
        if (contentVisible) {
            container.createGranule { fragment.getMarqueeBarGranule() }
        } else {
            container.createGranule {
                fragment.getLottieNotificationBarGranule(LottieNotificationBarBlock(binding))
            }
        }
    }
}

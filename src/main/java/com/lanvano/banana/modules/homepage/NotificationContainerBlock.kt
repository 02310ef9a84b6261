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
        // notificationBarV2 alone keeps the bar visible even with no message. Without it, only a
        // non-empty notificationBar message shows the bar.
        binding.flNotificationBar.isVisible =
            if (fragment.homeBody.notificationBarV2 != null) true else fragment.homeBody.notificationBar?.message?.isNotEmpty() == true
        // Visibility is updated before this check, so a hidden fragment still gets it, but no
        // granule is rendered.
        if (!fragment.isVisible) return
        // A null or empty message selects the Lottie bar instead of the marquee bar.
        val contentVisible = !fragment.homeBody.notificationBar.message.isNullOrEmpty()
        val renderer = container.renderer
        if (contentVisible) {
            if (renderer is CreateWithGranuleScopeRenderer) {
                // The old granule is cleared first. The new one is then fetched between push and
                // pop, so its scope is current only for that call.
                renderer.granule = null
                val scope = renderer.createScope(FunctionalGranule::class.java)
                ScopeContext.push(scope)
                renderer.parentScope
                renderer.granule = fragment.getMarqueeBarGranule()
                ScopeContext.pop()
            } else if (renderer is ItemViewTypeRenderer) {
                if (FunctionalGranule::class.java == FunctionalGranule::class.java) {
                    // 0 here and 1 in the Lottie branch is the only value that tells the two
                    // registrations apart.
                    @Suppress("UNCHECKED_CAST")
                    renderer.registerFgiGranule(FunctionalGranule::class.java as Class<FunctionalGranule?>, 0, null)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    renderer.registerGranule(FunctionalGranule::class.java as Class<FunctionalGranule>, null)
                }
            }
        } else {
            if (renderer is CreateWithGranuleScopeRenderer) {
                renderer.granule = null
                val scope = renderer.createScope(FunctionalGranule::class.java)
                ScopeContext.push(scope)
                renderer.parentScope
                // A new LottieNotificationBarBlock is built on every render, always over the same
                // binding.
                renderer.granule = fragment.getLottieNotificationBarGranule(
                    LottieNotificationBarBlock(binding)
                )
                ScopeContext.pop()
            } else if (renderer is ItemViewTypeRenderer) {
                if (FunctionalGranule::class.java == FunctionalGranule::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    renderer.registerFgiGranule(FunctionalGranule::class.java as Class<FunctionalGranule?>, 1, null)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    renderer.registerGranule(FunctionalGranule::class.java as Class<FunctionalGranule>, null)
                }
            }
        }
    }
}

/*
 * Sets the content view's bottom padding to 80 dp when the flag is true, and to 30 dp otherwise.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.fragmentIntDimen

/**
 * 底部 padding 更新器。
 *
 * 根据 isNeedBottomPadding 参数更新内容区域的底部内边距。
 *
 * @param fragment Fragment 引用（读取 binding 并换算尺寸）
 */
internal class BottomPaddingUpdater(
    private val fragment: YqdHomeFragmentV4
) : (Boolean) -> Unit {

    override fun invoke(isNeedBottomPadding: Boolean) {
        val bottomPadding = if (isNeedBottomPadding) {
            80.dp
        } else {
            30.dp
        }
        // Each call resets left, top and right padding to 0, and fragmentIntDimen turns the chosen
        // dp value into the Int padding.
        fragment.contentView.setPadding(0, 0, 0, fragment.fragmentIntDimen(bottomPadding))
    }
}

/*
 * Shows a CheckBox whose label is Markdown with clickable links. Every link click goes through
 * handleLinkClick, which sets a flag before opening the link. The next performClick sees the flag,
 * clears it and returns without toggling the checked state.
 */
package com.lanvano.generalloanlib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox

import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory

import io.noties.markwon.LinkResolver

class MarkdownCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    private var ignoreNextClick: Boolean = false

    private fun handleLinkClick(
        linkResolver: LinkResolver?,
        view: View,
        link: String
    ) {
        // Set before the link is resolved so the click that reaches performClick next is
        // swallowed.
        ignoreNextClick = true
        if (linkResolver == null) {
            // With no caller resolver, links are routed through UriHandler using this view's
            // context.
            UriHandler.navigate(context, link)
        } else {
            linkResolver.resolve(view, link)
        }
    }

    @JvmOverloads
    fun renderMarkdown(content: String, linkResolver: LinkResolver? = null) {
        // A new Markwon instance is built on each call. The caller's resolver is wrapped so it
        // never bypasses the flag.
        YqdMarkwonFactory.buildMarkwon(context, LinkResolver { view, link ->
            handleLinkClick(linkResolver, view, link)
        }).setMarkdown(this, content)
    }

    override fun performClick(): Boolean {
        // 如果被点击链接拦截，则消耗此次点击事件（不触发 checkbox 的 checked 状态切换）
        // 否则执行正常的 checkbox 切换流程
        if (ignoreNextClick) {
            ignoreNextClick = false
            return true
        }
        return super.performClick()
    }

    fun setContent(content: String) {
        // Always uses the default UriHandler routing.
        renderMarkdown(content)
    }

}

/*
 * Builds Markwon renderers that share one link behaviour and one HTML extension. YqdLinkPlugin
 * colours links without underline, tints the press highlight, and routes every click either to a
 * supplied LinkResolver or to UriHandler.navigate. FontTagHandler turns font tags into colour and
 * relative-size spans. buildMarkwon wires these together with BetterLinkMovementMethod, and the
 * two create functions are shorthands for it.
 */
package com.lanvano.generalloanlib.utils

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.module.arouter.UriHandler

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolver
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.tag.SimpleTagHandler
import io.noties.markwon.movement.MovementMethodPlugin

import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * 统一的 Markwon 实例工厂
 * 注入自定义链接点击流程，通过路由处理跳链
 *
 *
 */
object YqdMarkwonFactory {

    /**
     * 自定义链接插件
     * 1.默认链接颜色为 c_4e37e6
     * 2.通过指定的linkResolver解析链接，未指定时交由 UriHandler 处理
     */
    class YqdLinkPlugin(
        val context: Context,
        private val linkResolver: LinkResolver?,
        linkColorOverride: Int? = null,
    ) : AbstractMarkwonPlugin() {

        /**
         * A colour passed by the caller wins; otherwise the c_4e37e6 resource is read once, when
         * the plugin is created.
         */
        private val linkColor: Int =
            linkColorOverride ?: ContextCompat.getColor(context, R.color.c_4e37e6)
        /**
         * Uses the same RGB as the link colour at a fixed alpha of 0x37, giving pressed links a
         * translucent tint; for example, 0xFF112233 becomes 0x37112233.
         */
        private val highlightColor: Int = Color.argb(
            0x37, // 透明度
            Color.red(linkColor),
            Color.green(linkColor),
            Color.blue(linkColor)
        )

        private fun handleLinkClick(view: View, link: String) {
            // resolve returns Unit, which is non-null, so UriHandler.navigate runs only when no
            // resolver was passed, never as a fallback after one.
            linkResolver?.resolve(view, link) ?: UriHandler.navigate(context, link)
        }

        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            // Every link click in the built Markwon goes through handleLinkClick instead of the
            // default resolver.
            builder.linkResolver { view, link -> handleLinkClick(view, link) }
        }

        override fun configureTheme(builder: MarkwonTheme.Builder) {
            super.configureTheme(builder)
            // super keeps the base theme defaults; only the link colour and the underline are
            // overridden.
            builder.linkColor(linkColor).isLinkUnderlined(false)
        }

        override fun beforeSetText(textView: TextView, markdown: Spanned) {
            // Applied before each setText, because the highlight colour is a property of the
            // TextView, not of the spans.
            textView.highlightColor = highlightColor
        }
    }

    /**
     * 注册 <font color="xxx" size="1-7"> 自定义标签，映射为样式。
     */
    private fun registerFontTag(plugin: HtmlPlugin) {
        plugin.addHandler(FontTagHandler)
    }

    /**
     * 构建统一的 Markwon 实例。
     *
     */
    @JvmOverloads
    fun buildMarkwon(
        context: Context,
        linkResolver: LinkResolver? = null,
        linkColor: Int? = null
    ): Markwon {
        // The movement-method plugin installs BetterLinkMovementMethod on the TextView to handle
        // taps on link spans.
        return Markwon.builder(context)
            .usePlugin(YqdLinkPlugin(context, linkResolver, linkColor))
            .usePlugin(MovementMethodPlugin.create(BetterLinkMovementMethod.getInstance()))
            .usePlugin(HtmlPlugin.create { plugin -> registerFontTag(plugin) })
            .build()
    }

    /**
     * 当链接解析器不关键时的便捷方法。
     */
    @JvmOverloads
    fun createMarkwon(context: Context): Markwon = buildMarkwon(context)

    /**
     * 使用外部链接解析器构建 Markwon 实例。
     */
    fun createMarkwonWithResolver(context: Context, resolver: LinkResolver?): Markwon =
        buildMarkwon(context, resolver)

    /**
     * <font color="#FF0000" size="5">A</font> 的便捷处理器。
     */
    object FontTagHandler : SimpleTagHandler() {
        // 大致对应 HTML <font> 大小 1..7
        private val relativeSizes = floatArrayOf(0.625f, 0.833f, 1f, 1.125f, 1.5f, 2f, 3f)

        override fun supportedTags(): List<String> = listOf("font")

        override fun getSpans(
            configuration: MarkwonConfiguration,
            renderProps: RenderProps,
            tag: HtmlTag
        ): Any? {
            // An empty color attribute counts as absent, and a string that Color.parseColor
            // rejects becomes null, so a bad colour drops only that span instead of failing the
            // render.
            val colorStr = tag.attributes()["color"]?.takeIf { it.isNotEmpty() }
            val color = colorStr?.let {
                try {
                    Color.parseColor(it)
                } catch (_: Exception) {
                    null
                }
            }

            val sizeStr = tag.attributes()["size"]?.trim()?.takeIf { it.isNotEmpty() }
            // Non-numeric sizes are ignored; numbers are clamped to 1..7 and index relativeSizes
            // from zero. For example, size="9" becomes 7 and scales by 3f, while size="0" becomes
            // 1 and scales by 0.625f.
            val size = sizeStr?.toIntOrNull()?.coerceIn(1, 7)

            // When both attributes are usable, the spans come back as an array so both apply; a
            // tag with neither returns null and adds no styling.
            return when {
                color != null && size != null -> arrayOf<Any>(
                    ForegroundColorSpan(color),
                    RelativeSizeSpan(relativeSizes[size - 1])
                )

                color != null -> ForegroundColorSpan(color)
                size != null -> RelativeSizeSpan(relativeSizes[size - 1])
                else -> null
            }
        }
    }
}

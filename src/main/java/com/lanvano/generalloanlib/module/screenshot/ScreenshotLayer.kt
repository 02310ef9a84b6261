/*
 * Lays a floating button over an activity's content view that, when tapped, hides itself, waits
 * for the next frame, captures the activity screenshot and then shows a preview granule built from
 * that bitmap. The `captured` flag and the shared `bitmapModel` link the two halves: the capture
 * callback fills the model and sets the flag, and `gm.refresh()` re-runs the container block,
 * which builds the preview only while the flag is true. The preview's close callback clears the
 * flag and brings the button back. The companion functions attach the layer at most once per
 * activity, detach it, and decide from a stored JSON config whether a URL should get it.
 */
package com.lanvano.generalloanlib.module.screenshot

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.databinding.LayoutScreenshotLayerBinding
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.ScreenshotBitmapModel
import com.lanvano.generalloanlib.models.ScreenshotPromptConfigVO
import com.lanvano.generalloanlib.utils.ScreenshotUtils
import com.lanvano.generalloanlib.utils.ViewOutlineFactory
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.StringQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.GranuleUpdater
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.selberio.statistics.AutoTrackHelper

class ScreenshotLayer(
    val activity: AppCompatActivity,
    uri: String
) {
    private val binding = LayoutScreenshotLayerBinding.inflate(activity.layoutInflater)
    /**
     * Starts with no bitmap; the granule definition below returns this same instance, so the
     * bitmap set in `captureScreenshot` is what the preview receives.
     */
    private val bitmapModel = ScreenshotBitmapModel(null)

    private val gm: GranuleUpdater

    /**
     * True from a successful capture until the preview's close callback runs; both the container
     * block and the button's visibility read it.
     */
    private var captured: Boolean = false

    init {
        val manager = GranuleManager()
        gm = manager.declareContainer(binding.flPreview) {
            // This runs on every `gm.refresh()`. A preview granule is built only after a successful
            // capture, and is cleared first so only one exists.
            if (captured) {
                // The renderer's scope is pushed while the granule is constructed and popped right
                // after, so construction happens inside that scope.
                val renderer = this.renderer
                if (renderer is CreateWithGranuleScopeRenderer) {
                    renderer.granule = null
                    val scope = renderer.createScope(ScreenshotFloatingGranule::class.java)
                    ScopeContext.push(scope)
                    renderer.granule = (
                        ScreenshotFloatingGranule {
                            // Close callback from the preview: resetting the flag before
                            // refreshing makes the container block skip the rebuild and shows the
                            // button again.
                            captured = false
                            updateFloatingButton()
                        }
                    )
                    ScopeContext.pop()
                } else if (renderer is ItemViewTypeRenderer) {
                    if (ScreenshotFloatingGranule::class.java == FunctionalGranule::class.java) {
                        renderer.registerFgiGranule(ScreenshotFloatingGranule::class.java, 0, null)
                    } else {
                        renderer.registerGranule(ScreenshotFloatingGranule::class.java, null)
                    }
                }
            }
        }
        // Registers the model for the preview granule, the activity with no qualifier, and the
        // page uri under the "pageUri" qualifier.
        manager.configure {
            addGranuleDefinition<ScreenshotFloatingGranule>(UnQualified) {
                bitmapModel
            }
            definitions.add(
                DefinitionInfo(
                    AppCompatActivity::class.java,
                    UnQualified,
                    { activity }
                )
            )
            definitions.add(
                DefinitionInfo(
                    String::class.java,
                    StringQualifier("pageUri"),
                    { uri }
                )
            )
        }

        binding.btnFloating.outlineProvider = ViewOutlineFactory.outlineProvider
        binding.btnFloating.clipToOutline = true
        binding.btnFloating.setOnClickListener {
            onFloatingClick(it)
        }
    }

    @SensorsDataInstrumented
    private fun onFloatingClick(v: View) {
        // INVISIBLE rather than GONE hides the button from the capture without changing the
        // layout; posting to the decor view defers capture until after this change is drawn.
        v.visibility = View.INVISIBLE
        // 等待一帧，确保 UI 已隐藏
        activity.window.decorView.post {
            captureScreenshot(v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AutoTrackHelper.trackViewOnClick(v)
    }

    private fun captureScreenshot(v: View) {
        // Visibility is restored whatever the result; a null bitmap leaves `captured` false, so no
        // preview appears.
        ScreenshotUtils.captureActivityScreenshot(activity) { bitmap ->
            v.visibility = View.VISIBLE
            if (bitmap != null) {
                bitmapModel.bitmap = bitmap
                captured = true
                updateFloatingButton()
            }
        }
    }

    private fun updateFloatingButton() {
        // Refresh runs first and reads `captured`; the button is then hidden exactly while a
        // preview exists.
        gm.refresh()
        binding.btnFloating.visibility = if (captured) View.GONE else View.VISIBLE
    }

    /**
     * Gives the layer root top and bottom margins equal to the system bar insets, so it stays
     * clear of the status and navigation bars; the parent check ensures margin layout params
     * exist. Insets are returned unconsumed so other views still get them.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val root = binding.root
        if (root.parent != null) {
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(
                    top = systemBars.top,
                    bottom = systemBars.bottom,
                )
            }
        }
        return insets
    }

    companion object {
        @JvmStatic
        fun attachLayer(activity: AppCompatActivity, uri: String) {
            val decorView = activity.window.decorView as ViewGroup
            // Any view with the layer id in the decor tree blocks a second layer, so repeated
            // calls are harmless.
            if (decorView.findViewById<ViewGroup>(R.id.screen_shot_layer) == null) {
                val screenshotLayer = ScreenshotLayer(activity, uri)
                // Throws if the activity has no content view.
                val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)!!
                contentView.addView(
                    screenshotLayer.binding.root,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                // This replaces any inset listener already set on the content view.
                ViewCompat.setOnApplyWindowInsetsListener(contentView) { v, insets ->
                    screenshotLayer.applyWindowInsets(v, insets)
                }
            }
        }

        @JvmStatic
        fun removeLayer(activity: AppCompatActivity) {
            val decorView = activity.window.decorView as ViewGroup
            val layer = decorView.findViewById<ViewGroup>(R.id.screen_shot_layer)
            if (layer != null) {
                (layer.parent as? ViewGroup)?.removeView(layer)
            }
        }

        @JvmStatic
        fun hasLayer(activity: AppCompatActivity): Boolean {
            val decorView = activity.window.decorView as ViewGroup
            return decorView.findViewById<ViewGroup>(R.id.screen_shot_layer) != null
        }

        @JvmStatic
        fun checkShouldAttachByUrl(url: String?): Boolean {
            if (url == null) {
                return false
            }
            // Gson returns null for an empty stored string, which yields false here.
            val config =
                Gson().fromJson<List<ScreenshotPromptConfigVO>>(
                    YqdCommonSharedPreferences.screenshotPromptConfig,
                    object : TypeToken<List<ScreenshotPromptConfigVO>>() {}.type
                )
                    ?: return false
            // Patterns from every config entry are tried; null lists and empty strings are
            // skipped. `matches` needs the whole URL to match, ignoring case, so pattern "loan"
            // fails on "myloan" while ".*loan" succeeds. An invalid pattern makes the Regex
            // constructor throw.
            return config.asSequence()
                .flatMap { it.regexList?.asSequence() ?: emptySequence() }
                .filter { it.isNotEmpty() }
                .any { pattern ->
                    Regex(pattern, RegexOption.IGNORE_CASE).matches(url)
                }
        }
    }
}

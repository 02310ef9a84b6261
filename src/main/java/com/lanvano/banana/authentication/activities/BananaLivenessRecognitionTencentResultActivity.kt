/*
 * Shows the outcome of a face liveness check for a given scene. launch puts a WbFaceDetectResult
 * and a scene string into the intent, and handleIntent reads them back. initView sets the title
 * and attaches one result granule chosen by scene, then gives the granule manager the activity,
 * the result and a coroutine scope, and initData refreshes it. initGranule needs handleIntent to
 * have stored a non-null result first. The scene also decides how back is handled and is sent with
 * the page view and leave tracking events.
 */
package com.lanvano.banana.authentication.activities

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvano.banana.R
import com.lanvano.banana.authentication.liveness.result.BTFAuthResultGranule
import com.lanvano.banana.authentication.liveness.result.BTFDetectResultForSceneGranule
import com.lanvano.banana.authentication.liveness.result.BTFLoginRiskResultGranule
import com.lanvano.banana.authentication.liveness.result.BTFMobileNumberResultGranule
import com.lanvano.banana.authentication.liveness.result.BTFOrderResultGranule
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.request.WbFaceDetectResult
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils
import com.lanvano.generalloanlib.models.LivenessScene
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.attachToView
import com.lanvano.granule.gm.configure
import kotlinx.coroutines.CoroutineScope

@Route(path = "/auth/tencentLivenessRecognitionResult")
class BananaLivenessRecognitionTencentResultActivity : YqdBaseActivity() {
  companion object {
    private const val DETECT_RESULT_KEY = "DETECT_RESULT"

    @JvmStatic
    fun launch(context: Context, result: WbFaceDetectResult, scene: String) {
      val intent = Intent(context, BananaLivenessRecognitionTencentResultActivity::class.java)
        .putExtra(DETECT_RESULT_KEY, result)
        .putExtra("scene", scene)

      context.startActivity(intent)
    }
  }

  private var detectResult: WbFaceDetectResult? = null
  private var scene: String? = null
  private val granuleManager = GranuleManager()

  override fun handleIntent(): Boolean {
    // A missing scene falls back to AUTH_LIVEINESS, which selects the auth result granule and the
    // back confirm dialog.
    scene = intent.getStringExtra("scene") ?: "AUTH_LIVEINESS"
    // Returns false when the extra is absent or is not a WbFaceDetectResult; the detectResult!! in
    // initGranule relies on this check having passed.
    detectResult = (intent.getParcelableExtra<Parcelable>(DETECT_RESULT_KEY) as? WbFaceDetectResult) ?: return false

    return true
  }

  override fun getLayoutID() = R.layout.layout_yqd_liveness_recognition_result_v2

  override fun initData() {
    granuleManager.refresh()
      reportFullyDisplayed()
  }

  override fun initView() {
    // Only the two mobile-change scenes get the change-login-number title; every other scene,
    // including null, gets the face recognition title.
    title = when (scene) {
      "CHANGE_MOBILE", "CHANGE_ABANDON_MOBILE" -> {
        "修改登录手机号"
      }
      else -> {
        "人脸识别"
      }
    }
    initGranule()
  }

  override fun onBackPressed() {
    // Only the default auth scene and IDENTITY_RETAIN_NO_PHOTO replace back with the auth confirm
    // dialog; other scenes close the page normally.
    if ("AUTH_LIVEINESS" == scene || "IDENTITY_RETAIN_NO_PHOTO" == scene) {
      AuthConfirmBackDialogUtils.showAuthBackDialogSimple(
        this,
        userGlobal.authScene,
        "2",
        apiHelper.retrofitApiHelper.getAuthBackDialogInfo("2", userGlobal.authScene)
      )
    } else {
      super.onBackPressed()
    }
  }

  override fun getRoutePath(): String {
    return "/auth/tencentLivenessRecognitionResult"
  }


  // Shows the result granule matching the scene and provides the dependencies it needs
  private fun initGranule() {
    val container: View = findViewById<View>(R.id.ll_root)!!
    // Exactly one granule is attached. For example, LOAN_PROCESSING attaches
    // BTFOrderResultGranule. An unlisted scene goes to the login risk granule if
    // LivenessScene.isLoginRisk accepts it, and otherwise to the generic per-scene granule.
    when (scene) {
      "AUTH_LIVEINESS" -> { granuleManager.attachToView<BTFAuthResultGranule>(container) { BTFAuthResultGranule() } }
      "LOAN_PROCESSING" -> { granuleManager.attachToView<BTFOrderResultGranule>(container) { BTFOrderResultGranule() } }
      "CHANGE_ABANDON_MOBILE", "CHANGE_MOBILE" -> { granuleManager.attachToView<BTFMobileNumberResultGranule>(container) { BTFMobileNumberResultGranule() } }
      else -> {
        if (LivenessScene.isLoginRisk(scene)) {
          granuleManager.attachToView<BTFLoginRiskResultGranule>(container) { BTFLoginRiskResultGranule() }
        } else {
          granuleManager.attachToView<BTFDetectResultForSceneGranule>(container) { BTFDetectResultForSceneGranule() }
        }
      }
    }
    // Granules look these dependencies up by type. The activity and the scope are declared under
    // YqdBaseActivity and CoroutineScope rather than their concrete types, while the result keeps
    // its own type.
    granuleManager.configure {
      declare<YqdBaseActivity>(this@BananaLivenessRecognitionTencentResultActivity)

      val result = detectResult!!
      declare(result)

      // lifecycleScope is cancelled when the activity is destroyed, so coroutines a granule starts
      // in it do not outlive the page.
      declare<CoroutineScope>(lifecycleScope)
    }
  }

  override fun isNeumorphismStyle() = true

  /**
   * Set in onResume and read in onPause, so each leave event measures only the latest visible
   * stretch.
   */
  var startTime = 0L
  override fun onPause() {
    super.onPause()
    // Integer division truncates to whole seconds; for example, 2500 ms on the page gives a
    // duration of 2.
    val stayTime = (SystemClock.elapsedRealtime() - startTime) / 1000
    val activity = this
    ThirdPartEventUtils.trackSensorsEventDefault("login_b4311_leave") { jsonObject ->
      jsonObject.put("requirement_id", 649)
      jsonObject.put("track_sign", "alogin.b4311.leave.login_b4311_leave")
      jsonObject.put("duration", stayTime)
      jsonObject.put("page_type", activity.scene)
    }
  }

  override fun onResume() {
    super.onResume()
    startTime = SystemClock.elapsedRealtime()
    val activity = this
    ThirdPartEventUtils.trackSensorsEventDefault("login_b4311_pageview") { jsonObject ->
      jsonObject.put("requirement_id", 649)
      jsonObject.put("track_sign", "alogin.b4311.pageview.login_b4311_pageview")
      jsonObject.put("page_type", activity.scene)
    }
  }
}

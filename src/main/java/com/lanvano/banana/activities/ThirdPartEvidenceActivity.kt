/*
 * Runs one external evidence-recognition flow for a caller and reports whether its data was
 * uploaded. The caller starts it through launchEvidenceActivity with a type, a task code and a
 * floating-window flag. initData validates the type, may go through the floating-window permission
 * step, then initializes EvidenceSdk. When the SDK returns to onActivityResult with request code
 * 10086, the matching recognize call starts, and each result it delivers passes through
 * setResultData into cachedResult. After recognition, onStop marks the screen as left, so the next
 * onResume uploads the cached result; the screen ends with RESULT_OK on success and finishes
 * without a result otherwise, and each step is reported as an Event tagged with the evidence type.
 */
package com.lanvano.banana.activities

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.lanvano.banana.R
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.buildJsonObject
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.privovel.evidenceSdk.EvidenceSdk

class ThirdPartEvidenceActivity : YqdBaseActivity() {
    companion object{
        const val TYPE_EDUCATION = "EDUCATION"
        const val TYPE_WEI_LI_DAI = "WEI_LI_DAI"
        const val TYPE_ALI_PAY_THREE_IN_ONE = "ALI_PAY_THREE_IN_ONE"
        const val TYPE_ACCUMULATION_FUND = "ACCUMULATION_FUND"
        /**
         * These extra keys are shared by launchEvidenceActivity and the reads in initData and
         * uploadEvidence, so renaming one side alone loses the value.
         */
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_TASK_CODE = "taskCode"
        private const val EXTRA_REQUEST_FLOATING_PERMISSION = "requestFloatingPermission"

        /**
         * Starts the screen for a result. The caller's onActivityResult gets RESULT_OK only after
         * a successful upload; every other path finishes without setting a result, which Android
         * reports as RESULT_CANCELED.
         */
        @JvmStatic
        fun launchEvidenceActivity(
            context: Activity,
            requestCode: Int,
            type: String,
            taskCode: String,
            requestFloatingPermission: Boolean
        ) {
            Intent(context, ThirdPartEvidenceActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_TASK_CODE, taskCode)
                putExtra(EXTRA_REQUEST_FLOATING_PERMISSION, requestFloatingPermission)
            }.also {
                context.startActivityForResult(it, requestCode)
            }
        }
    }

    /**
     * Stays null until initData accepts one of the four TYPE_ constants; reportEvent sends an
     * empty string while it is null.
     */
    private var evidenceType: String? = null
    /**
     * Holds the latest recognition payload; setResultData never lets a later null overwrite a
     * stored value.
     */
    private var cachedResult: Any? = null
    /**
     * Set only in onStop once recognition has started, so onResume can tell a return from the SDK
     * apart from the first display.
     */
    private var resumedFromSdk = false
    private var recognitionStarted = false

    override fun getLayoutID(): Int = R.layout.activity_third_part_evidence

    override fun initData() {
        evidenceType = intent.getStringExtra(EXTRA_TYPE)
        // An unknown or missing type maps to null: "EDUCATION" stays, "OTHER" becomes null, and
        // the screen then finishes before any event is reported.
        evidenceType = when (evidenceType) {
            TYPE_EDUCATION, TYPE_WEI_LI_DAI, TYPE_ALI_PAY_THREE_IN_ONE,
            TYPE_ACCUMULATION_FUND -> evidenceType
            else -> null
        }

        if (evidenceType.isNullOrEmpty()) {
            finish()
            return
        }
        reportEvent(Event.EVENT_INIT)
        // The flag defaults to true when the extra is absent; with false, the SDK is initialized
        // with its floating button disabled and no permission step runs.
        if (intent.getBooleanExtra(EXTRA_REQUEST_FLOATING_PERMISSION, true)) {
            // When this check returns false, the outcome arrives through the callback below:
            // isOpen false reports a failed REQUEST_FLOAT_WINDOW and finishes, and true continues
            // like the branch that needs no request.
            if (!PermissionUtils.a(this)) {
                PermissionUtils.j(this, object : OnPermissionResult {
                    override fun a(isOpen: Boolean) {
                        if (evidenceType.isNullOrEmpty() || !isOpen) {
                            reportResult(Event.EVENT_REQUEST_FLOAT_WINDOW, false)
                            finish()
                        } else {
                            reportResult(Event.EVENT_REQUEST_FLOAT_WINDOW, true)
                            initEvidenceSdk(true)
                        }
                    }
                })
            } else {
                reportResult(Event.EVENT_REQUEST_FLOAT_WINDOW, true)
                initEvidenceSdk(true)
            }
        } else {
            initEvidenceSdk(false)
        }
    }

    override fun initView() {
    }

    /**
     * Removes the close animation on every finish path, including those inside callbacks and
     * observers.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10086 with RESULT_OK and non-null data continues; any other result,
        // including another request code or a cancel, reports a failed REQUEST_RECORD and closes
        // the screen.
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            EvidenceSdk.getInstance().onActivityResult(requestCode, resultCode, data)
            reportResult(Event.EVENT_REQUEST_RECORD, true)
            // Three types start recognition in a message posted to the main looper, so it runs
            // after onActivityResult returns; WEI_LI_DAI starts it directly inside this call.
            when (evidenceType) {
                TYPE_EDUCATION -> {
                    Handler(Looper.getMainLooper()).post {  //在主线程运行
                        startDegreeRecognition()
                    }
                }

                TYPE_WEI_LI_DAI -> {
                    startWldNameRecognition()
                }

                TYPE_ACCUMULATION_FUND -> {
                    Handler(Looper.getMainLooper()).post {  //在主线程运行
                        startGjjRecognition()
                    }
                }

                TYPE_ALI_PAY_THREE_IN_ONE -> {
                    Handler(Looper.getMainLooper()).post {  //在主线程运行
                        startZfbRecognition()
                    }
                }
            }
        } else {
            reportResult(Event.EVENT_REQUEST_RECORD, false)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseEvidenceSdk()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume resumedFromSdk is still false, so nothing happens until the user has
        // left during recognition and come back.
        if (resumedFromSdk) {
            if (evidenceType != null && cachedResult != null) {
                reportResult(Event.EVENT_BACK_TO_APP, true)
                // The check above guarantees evidenceType is non-null here; the cached value is
                // serialized to JSON text for the upload.
                uploadEvidence(evidenceType!!, Gson().toJson(cachedResult))
            } else {
                reportResult(Event.EVENT_BACK_TO_APP, false)
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (recognitionStarted) {
            resumedFromSdk = true
        }
    }

    private fun setResultData(it: Any?) {
        // A null never replaces a stored result: if the SDK delivers A and then null, A stays
        // cached, while null then A stores A. ON_DATA_UPDATED is reported only when a value is
        // actually stored.
        if (cachedResult != null && it == null) return
        reportEvent(Event.EVENT_ON_DATA_UPDATED)
        cachedResult = it
    }

    private fun startZfbRecognition() {
        // Set before calling the SDK so that leaving the app during recognition makes onStop set
        // resumedFromSdk.
        recognitionStarted = true
        EvidenceSdk.getInstance().recognizeZfbInfo(this) {
            setResultData(it)
        }
    }

    private fun startDegreeRecognition() {
        recognitionStarted = true
        EvidenceSdk.getInstance().recognizeDegreeInfo(this) {
            setResultData(it)
        }
    }

    private fun startGjjRecognition() {
        recognitionStarted = true
        EvidenceSdk.getInstance().recognizeGjjInfo(this) {
            setResultData(it)
        }
    }

    private fun startWldNameRecognition() {
        recognitionStarted = true
        EvidenceSdk.getInstance().recognizeWldNameInfo(this) {
            var result: Any? = it
            try {
                // 将 "1" 形式的标记转换为布尔值
                val jsonObject = Gson().toJsonTree(it) as JsonObject
                jsonObject.addProperty("is_open", jsonObject.get("is_open")?.asString == "1")
                jsonObject.addProperty(
                    "is_overdue",
                    jsonObject.get("is_overdue")?.asString == "1"
                )
                result = jsonObject
            } catch (e: Exception) {
            }
            setResultData(result)
        }
    }

    /**
     * Called from onDestroy; an exception from either call is printed and does not propagate, and
     * if the first call throws, the SDK release is skipped.
     */
    private fun releaseEvidenceSdk() {
        try {
            EasyFloat.g()
            EvidenceSdk.getInstance().release(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Payload for each tracked event: the evidence type, a step name from the constants below, and
     * extra JSON data that defaults to JSON null.
     */
    private data class Event(
        @SerializedName("g")
        val type: String,
        @SerializedName("h")
        val pathNode: String,
        @SerializedName("i")
        val data: JsonElement = JsonNull.INSTANCE,
    ) {
        companion object {
            const val EVENT_INIT = "INIT"
            const val EVENT_REQUEST_FLOAT_WINDOW = "REQUEST_FLOAT_WINDOW"
            const val EVENT_REQUEST_RECORD = "REQUEST_RECORD"
            const val EVENT_ON_DATA_UPDATED = "ON_DATA_UPDATED"
            const val EVENT_BACK_TO_APP = "BACK_TO_APP"
        }
    }

    /**
     * Every step goes out under the same event name, carrying the current evidenceType or an empty
     * string before one is set.
     */
    private fun reportEvent(node: String, data: JsonElement = JsonNull.INSTANCE) {
        ThirdPartEventUtils.trackObjectEventWithContext(
            this,
            "zebra_uv_evidence_event",
            Event(evidenceType ?: "", node, data),
            userGlobal.eventUserStatus
        )
    }

    /**
     * Wraps a step outcome as {"result": true} or {"result": false} in the event's data.
     */
    private fun reportResult(node: String, result: Boolean) {
        buildJsonObject {
            addBoolean("result", result)
        }.also { reportEvent(node, it) }
    }

    /**
     * showFloatingBtn is false only when the caller opted out of the permission step. The SDK is
     * initialized with the current user token, so it must be called before any recognize call.
     */
    private fun initEvidenceSdk(showFloatingBtn: Boolean) {
        EvidenceSdk.getInstance()
            .openLog(false)
            .setBackAction("com.lanvano.zebra.EVIDENCE_RECEIVER")
            .setBaseUrl("https://ocr.evidence.example")
            .enableOpenFloat(showFloatingBtn)
            .setCompanyNo("YOUR_COMPANY_NO")
            .init(this, userSession.userToken)
    }

    /**
     * Sends the type, the serialized result and the task code from the launch intent; the task
     * code is null if that extra was missing. Success sets RESULT_OK before finishing, and an
     * error finishes without a result after the observer's base handling.
     */
    private fun uploadEvidence(type: String, data: String) {
        showLoadingDialog()
        apiHelper.retrofitApiHelper
            .uploadEvidenceData(
                mapOf(
                    "type" to type,
                    "data" to data,
                    "providerType" to "ZENG_XIN",
                    "taskCode" to intent.getStringExtra(EXTRA_TASK_CODE)
                )
            )
            .subscribe(object : YqdObserver<YqdBaseResponse?>(this) {
                override fun handleError(throwable: Throwable?, result: YqdBaseResponse?) {
                    super.handleError(throwable, result)
                    finish()
                }

                public override fun onSuccess(result: YqdBaseResponse?) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }
}

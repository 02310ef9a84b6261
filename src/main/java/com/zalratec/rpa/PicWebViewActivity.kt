/*
 * Hosts a PicWebView that runs a configured page and closes when the page reports a final status,
 * a close broadcast arrives or the user leaves. onCreate sends a NEXT event, registers the
 * receiver and wires the toolbar buttons. It then calls loadPicWebView, which reads the config and
 * params bundles, starts the web view and installs its message and status listeners. Status
 * callbacks trigger closing, RESULT broadcasts and, on COLLECT, an overlay permission check that
 * leads to a floating notification window. The web view's init callback may replace the
 * close-dialog title and reasons that the close button later reads.
 */
package com.zalratec.rpa

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.selberio.statistics.AutoTrackHelper

class PicWebViewActivity : AppCompatActivity() {

    /**
     * Both bundles come from the launching intent under keys from PicRPAService.ExtraKey. A
     * missing config bundle ends in the error exit of loadPicWebView, while a missing params
     * bundle falls back to defaults.
     */
    private val configBundle: Bundle? by lazy { intent.getBundleExtra(PicRPAService.ExtraKey.CONFIG.key) }
    private val paramsBundle: Bundle? by lazy { intent.getBundleExtra(PicRPAService.ExtraKey.PARAMS.key) }

    /**
     * These lookups are lazy, so none of these views may be touched before setContentView runs in
     * onCreate.
     */
    private val webView: PicWebView  by lazy { findViewById<PicWebView>(R.id.webview) }
    private val pendingView: PendingView  by lazy { findViewById<PendingView>(R.id.pending_view) }
    private val toolbar:Toolbar        by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val backButton: ImageButton by lazy { findViewById<ImageButton>(R.id.back_button) }
    private val closeButton: ImageButton by lazy { findViewById<ImageButton>(R.id.close_button) }
    private val titleView: TextView by lazy { findViewById(R.id.title) }

    /**
     * Inflated with no parent, so it is not part of the activity layout and appears only when
     * showFloatingWindow adds it to the window manager.
     */
    private val floatingView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.layout_floating_window, null)
    }

    /**
     * The init callback in loadPicWebView can replace both the default title and the empty reason
     * list. While the list stays empty, the close button finishes without showing a dialog.
     */
    private var closeReasonTitle = "请选择关闭原因："
    private val closeReasons = ArrayList<String>()

    /**
     * Registered on first access in onCreate, and that same instance is unregistered in onDestroy.
     * It is registered for every PicRPA.Action key but acts only on CLOSE, so other actions are
     * received and ignored.
     */
    private val broadcastReceiver by lazy {
        registerFilteredReceiver(
            listAction = PicRPA.Action.entries.map { it.key }
        ) { _, intent ->
            val action = intent.action
            when (action) {
                PicRPA.Action.CLOSE.key -> {
                    logMessage("broadcastExit")
                    closeIfNotFinishing()
                }
            }
        }
    }

    /**
     * The broadcast action is the event key, the text goes under "message", and any extra bundle
     * entries are merged into the same intent before sending through the application context.
     */
    private fun broadcastEvent2(event: PicRPA.Event, message: String, data: Bundle? = null) {
        val intent = Intent(event.key).apply {
            putExtra("message", message)
            data?.let { putExtras(it) }
        }
        applicationContext.sendBroadcast(intent)
    }

    /**
     * The chosen reason is only logged; it is not added to any broadcast.
     */
    private fun closeWithReason(reason: String) {
        logMessage("exitReason: $reason")
        closeIfNotFinishing()
    }

    /**
     * Any exception thrown below, such as a missing url, key or secret, lands in the catch block.
     * That block sends ERROR and RESULT events and closes the activity.
     */
    private fun loadPicWebView() {
        try {
            val url = configBundle?.getString("url") ?: throw NullPointerException("Url is null")
            val key = configBundle?.getString("key") ?: throw NullPointerException("Key is null")
            val secret = configBundle?.getString("secret") ?: throw NullPointerException("Secret is null")
            val id = configBundle?.getInt("id") ?: throw NullPointerException("Id is null")

            val notificationPackageName = paramsBundle?.getString("NotificationPackageName")
            val notificationClassName = paramsBundle?.getString("NotificationClassName") ?: "com.zalratec.rpa.PicWebViewActivity"
            val notificationTitle = paramsBundle?.getString("NotificationTitle")
            val notificationContext = paramsBundle?.getString("NotificationContext")

            // The 1000 ms default applies only when there is no params bundle at all. A bundle
            // without DoneDelay yields 0, which means closing at once on DONE.
            val doneDelay = paramsBundle?.getLong("DoneDelay", 0L) ?: 1000L

            // The window is prepared only when both title and text are present. The same condition
            // gates the permission check on COLLECT.
            if (notificationTitle != null && notificationContext != null) {
                floatingView.apply {
                    findViewById<TextView>(R.id.label)?.text = notificationTitle
                    findViewById<TextView>(R.id.context)?.text = notificationContext

                    // Either button removes the window itself, which is why the delayed removal in
                    // showFloatingWindow first checks isAttachedToWindow.
                    findViewById<ImageButton>(R.id.close).setOnClickListener { view ->
                        windowManager.removeView(this@PicWebViewActivity.floatingView)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        AutoTrackHelper.trackViewOnClick(view)
                    }
                    // The target activity is opened only when a package name was supplied; the
                    // class name falls back to this activity's class.
                    findViewById<LinearLayout>(R.id.redirect).setOnClickListener { view ->
                        if (notificationPackageName != null) {
                            val intent = Intent()
                            intent.setClassName(notificationPackageName, notificationClassName)
                            startActivity(intent)
                        }
                        windowManager.removeView(this@PicWebViewActivity.floatingView)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        AutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }

            // Name from the init data sets the toolbar title, and the Params object may carry the
            // close-dialog title and reasons.
            webView.start5(url, key, secret, id, paramsBundle) { initData ->
                (initData.opt("Name") as? String)?.let { titleView.text = it }

                val configuration = initData.optJSONObject("Params")
                if (configuration != null) {
                    (configuration.opt("CloseDialogTitle") as? String)?.let {
                        closeReasonTitle = it
                    }
                    val closeDialogReasons = configuration.optJSONArray("CloseDialogReasons")
                    if (closeDialogReasons != null) {
                        val reasons = mutableListOf<String>()
                        for (i in 0 until closeDialogReasons.length()) {
                            reasons.add(closeDialogReasons.getString(i))
                        }
                        // An empty or absent reason array leaves the current list untouched.
                        if (reasons.isNotEmpty()) {
                            closeReasons.clear()
                            closeReasons.addAll(reasons)
                        }
                    }
                }
            }

            // A value of "0" hides the back button; any other value for onIsBack shows it.
            webView.setMessageListener { messageType, messageValue ->
                when (messageType) {
                    "onIsBack" -> backButton.visibility = if (messageValue == "0") View.INVISIBLE else View.VISIBLE
                }
            }

            webView.setStatusListener { status ->
                if (status != PicRPA.Status.DONE.key || doneDelay > 0) {
                    pendingView.showStatus(status, webView.label.toString())
                }
                if (status == PicRPA.Status.DONE.key) {
                    if (doneDelay > 0) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            closeIfNotFinishing()
                        }, doneDelay)
                    } else {
                        closeIfNotFinishing()
                    }
                } else if (status == PicRPA.Status.TIMEOUT.key) {
                    // TIMEOUT and CLOSE each broadcast a RESULT message before closing. COLLECT
                    // never closes the activity.
                    broadcastEvent2(PicRPA.Event.RESULT, "Timeout")
                    logMessage("timeoutExit")
                    closeIfNotFinishing()
                } else if (status == PicRPA.Status.CLOSE.key) {
                    broadcastEvent2(PicRPA.Event.RESULT, "Error > Bad request")
                    closeIfNotFinishing()
                } else if (status == PicRPA.Status.COLLECT.key) {
                    if (notificationTitle != null && notificationContext != null) {
                        checkOverlayPermission()
                    }
                }
            }

        } catch (e: Exception) {
            broadcastEvent2(PicRPA.Event.ERROR, "WebViewActivity > Init Error: ${e.message ?: e.javaClass.name}")
            broadcastEvent2(PicRPA.Event.RESULT, "Error: ${e.message}")
            logMessage("errorExit: ${e.message}")
            closeIfNotFinishing()
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires. RESULT_OK shows the window; any other result code sends
     * an ERROR event.
     */
    private val overlayPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            showFloatingWindow()
        } else {
            broadcastEvent2(PicRPA.Event.ERROR, "WebViewActivity > Message notification pop-up permission >Authorization failed")
        }
    }

    private fun checkOverlayPermission() {
        // Below API 23 the window is shown directly. From 23 on, the settings screen is launched
        // only when the overlay permission is missing, and the launcher callback decides what
        // follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                overlayPermissionLauncher.launch(intent)
                return
            }
        }
        showFloatingWindow()
    }

    /**
     * Picking an item dismisses the dialog and closes the activity. Dismissing without a pick
     * leaves the activity open.
     */
    private fun showCloseReasonDialog() {
        val reasons = closeReasons.toTypedArray()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(closeReasonTitle)
            .setItems(reasons) { dialog, which ->
                dialog.dismiss()
                closeWithReason(reasons[which])
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                AutoTrackHelper.trackViewOnClick(dialog, which)
            }
        val dialog = builder.create()
        dialog.show()
    }

    private fun registerFilteredReceiver(
        listAction: List<String>,
        onReceive: (Context, Intent) -> Unit
    ): BroadcastReceiver {

        // Each broadcast is first handed to the push tracking helper, then to the caller's
        // callback.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                onReceive(context, intent)
            }
        }

        val filter = IntentFilter()
        // Priority 1000 puts this receiver ahead of lower-priority receivers for ordered
        // broadcasts.
        filter.priority = 1000
        listAction.forEach {
            filter.addAction(it)
        }
        registerReceiver(receiver, filter)

        // Returned so the caller can keep the instance and unregister it later.
        return receiver
    }

    private fun showFloatingWindow() {
        // Full width and content height, pinned to the top-left 100 px down. FLAG_NOT_FOCUSABLE
        // keeps key input going to the activity.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            x = 0
            y = 100
        }
        windowManager.addView(floatingView, params)

        val handler = Handler(Looper.getMainLooper())
        // Auto-dismisses the window after 3000 ms.
        handler.postDelayed({
            // the user may already have closed it through its buttons
            if (floatingView.isAttachedToWindow) {
                windowManager.removeView(floatingView)
            }
        }, 3000)
    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The NEXT event goes out before the layout is set.
        broadcastEvent2(PicRPA.Event.NEXT, "WebViewActivity > Init")

        setContentView(R.layout.activity_webview)
        setSupportActionBar(toolbar)

        // first access registers the receiver
        broadcastReceiver

        // Stays hidden until the page sends onIsBack with a value other than "0".
        backButton.visibility = View.INVISIBLE
        backButton.setOnClickListener { view ->
            webView.goBack()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AutoTrackHelper.trackViewOnClick(view)
        }

        closeButton.setOnClickListener { view ->
            broadcastEvent2(PicRPA.Event.RESULT, "TurnOff")
            logMessage("manuallyExit")
            if (closeReasons.isEmpty()) {
                closeIfNotFinishing()
            } else {
                showCloseReasonDialog()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AutoTrackHelper.trackViewOnClick(view)
        }

        // Runs last, once the receiver and buttons are ready.
        loadPicWebView()
    }

    override fun onDestroy() {
        logMessage("onDestroy")
        // Uses the same lazy instance that was registered in onCreate.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onPause() {
        logMessage("onPause")
        super.onPause()
    }

    override fun onResume() {
        logMessage("onResume")
        super.onResume()
    }

    override fun onStop() {
        logMessage("onStop")
        super.onStop()
    }

    /**
     * Several paths can reach this method: the done timer, the close broadcast, status callbacks
     * and the buttons. The isFinishing check stops finish from being called again once it has
     * started.
     */
    private fun closeIfNotFinishing() {
        if(!isFinishing) {
            finish()
        }
    }

    private fun logMessage(message: String) {
        // Prefixes the message and sends it through the web view's logger, so the first call also
        // triggers the lazy findViewById of webView.
        webView.logMessage("Activity > $message")
    }

}

/*
 * Hosts a single web dialog fragment inside a touch-delegating container, using the container's
 * visibility as the "dialog shown" flag. The caller first runs loadDialogContent, which creates or
 * reuses the fragment and suspends until the page loads, fails or takes longer than 20 seconds.
 * Only after that does showDialogLayer succeed. It reveals the container, saves and adjusts the
 * system UI flags, registers the button callbacks, and then waits for Dismiss or Error to undo all
 * of it through clearDialogState. The lateinit fragment reference and savedSystemUiVisibility are
 * the state these methods share.
 */
package com.lanvano.banana.modules.homepage

import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanvano.banana.common.widgets.TouchDelegateLayout
import com.lanvano.banana.modules.webpage.YqdWebDialogFragment
import com.lanvano.banana.modules.webpage.YqdWebDialogFragment.DialogState
import com.lanvano.generalloanlib.utils.DevUtil
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

class BananaWebDialogHost(
    private val container: TouchDelegateLayout,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Assigned only by ensureFragment; readers that run before it is assigned throw.
     */
    private lateinit var webDialogFragment: YqdWebDialogFragment
    /**
     * Decor-view flags as they were before showDialogLayer changed them; null means there is
     * nothing to restore.
     */
    private var savedSystemUiVisibility: Int? = null

    init {
        container.setOnOutSideClickListener {
            // Catching here also covers an outside click that arrives before any fragment was
            // assigned.
            try {
                webDialogFragment.onOutSideClick()
            } catch (e: Exception) {
                DevUtil.report(e)
            }
        }
    }

    /**
     * With no fragment in the container, it creates one from url; the url is ignored when a
     * fragment already exists. A fragment that is present but not yet referenced by this host is
     * adopted and its web view reset.
     */
    private fun ensureFragment(url: String? = null) {
        val existingFragment = fragmentManager.findFragmentById(container.id)
        if (existingFragment == null) {
            webDialogFragment = YqdWebDialogFragment.create(url)
            // The synchronous commit makes the fragment attached before its state and listeners
            // are used below.
            fragmentManager
                .beginTransaction()
                .replace(container.id, webDialogFragment)
                .commitNowAllowingStateLoss()
            // The page reports its clickable area; a missing value leaves the region unchanged.
            webDialogFragment.clickAreaListener = { width: Int?, height: Int?, gravity: Int? ->
                if (width != null && height != null && gravity != null) {
                    container.updateTouchRegion(width, height, gravity)
                }
            }
        } else if (!::webDialogFragment.isInitialized) {
            webDialogFragment = (fragmentManager.findFragmentById(container.id)) as YqdWebDialogFragment
            webDialogFragment.resetWebView()
        }
        // States are compared by enum order. A freshly created fragment is at Init, so it counts
        // as not alive and the container is hidden, which lets showDialogLayer pass its visibility
        // check.
        val isFragmentAlive = webDialogFragment.currentState > DialogState.Init && webDialogFragment.currentState < DialogState.Dismiss
        if (!isFragmentAlive) {
            container.visibility = View.INVISIBLE
        }
    }


    /**
     * Undoes everything showDialogLayer set up, including its callbacks, so a later show starts
     * without the old listeners.
     */
    private fun clearDialogState() {
        ensureFragment()
        container.visibility = View.INVISIBLE
        container.clearTouchRegion()
        val previousVisibility = savedSystemUiVisibility
        if (previousVisibility != null) {
            val decorView = webDialogFragment.commonActivity.window.decorView
            decorView.systemUiVisibility = previousVisibility
        }
        savedSystemUiVisibility = null
        webDialogFragment.resetWebView()
        webDialogFragment.mainButtonListeners.clear()
        webDialogFragment.closeButtonListeners.clear()
    }

    /**
     * Hard reset the fragment.
     */
    fun removeFragment() {
        val dialogFragment = fragmentManager.findFragmentById(container.id)
        dialogFragment?.let {
            fragmentManager.beginTransaction().remove(it).commit()
        }
        val previousVisibility = savedSystemUiVisibility
        if (previousVisibility != null) {
            val decorView = webDialogFragment.commonActivity.window.decorView
            decorView.systemUiVisibility = previousVisibility
        }
    }

    fun showDialogLayer(
        mainButtonClickListener: (String) -> Unit,
        closeButtonClickListener: (String) -> Unit,
        onDialogDismissListener: () -> Unit
    ): Boolean {
        ensureFragment()

        // A visible container means a dialog is already on screen; the method returns with nothing
        // changed.
        if (container.visibility != View.INVISIBLE) {
            return false
        }
        // Showing requires a finished load from loadDialogContent.
        if (webDialogFragment.currentState != DialogState.LoadComplete) {
            return false
        }

        container.visibility = View.VISIBLE
        webDialogFragment.notifyDialogShown()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = webDialogFragment.commonActivity.window.decorView
            val sysUiVisibility = decorView.systemUiVisibility
            savedSystemUiVisibility = sysUiVisibility
            // Clears only the light-status-bar bit and keeps every other flag.
            decorView.systemUiVisibility = sysUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            savedSystemUiVisibility = null
        }

        webDialogFragment.mainButtonListeners.add(mainButtonClickListener)
        webDialogFragment.closeButtonListeners.add(closeButtonClickListener)

        // Runs in the owner's lifecycle scope, so the wait is cancelled with it. Cleanup runs
        // before the callback, so the callback sees a hidden container and can show another
        // dialog.
        lifecycleOwner.lifecycleScope.launch {
            webDialogFragment.stateFlow.first {
                it == DialogState.Dismiss || it == DialogState.Error
            }
            clearDialogState()
            onDialogDismissListener()
        }
        return true
    }

    fun isVisible(): Boolean {
        return container.visibility != View.INVISIBLE
    }

    suspend fun loadDialogContent(data: String?, url: String) {
        ensureFragment(url)
        // Throws for any state from Show through Leave in enum order, so a dialog on screen is
        // never reloaded.
        when (webDialogFragment.currentState) {
            in DialogState.Show..DialogState.Leave -> throw DialogAlreadyDisplayingException()
            else -> Unit
        }

        webDialogFragment.loadDialog(data, url)

        // withTimeoutOrNull returns null on timeout, which keeps it apart from the false that
        // Error produces.
        val result = withTimeoutOrNull(20.seconds) {
            val loadedState = webDialogFragment.stateFlow.first{
                it == DialogState.LoadComplete || it == DialogState.Error
            }
            loadedState == DialogState.LoadComplete
        }

        when (result) {
            null ->  throw TimeoutException(url)
            false -> throw DialogLoadFailedException()
            true  -> Unit
        }
    }

    fun handleBackPressed(): Boolean {
        // Returns false when no dialog was ever set up, so the caller handles back itself.
        if (!::webDialogFragment.isInitialized) return false
        return webDialogFragment.onBackPressed()
    }

    class DialogAlreadyDisplayingException : Exception("Dialog is already attached")
    class DialogLoadFailedException : Exception("Dialog load failed")
    class TimeoutException(url: String?) : Exception("Load dialog content timeout, url is $url")
}

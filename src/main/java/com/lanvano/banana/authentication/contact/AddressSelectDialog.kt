/*
 * Shows a bottom-sheet dialog for choosing a province, city and district, either on the wheel
 * granule or, when the areaInputGk preference is on, by typing into a search box that drives a
 * fuzzy area query. Callers set areaTree and a listener, then call showWithSelection, which turns
 * names into indices in the shared addressSelection before show(). onCreate attaches both granules
 * to one GranuleManager and binds areaTree, addressSelection, searchResults and a result listener
 * to them. Typed text passes through a change-only flow and a 500 ms rate limiter into searchArea,
 * whose response replaces searchResults and refreshes the result granule.
 */
package com.lanvano.banana.authentication.contact

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogAddressSelectBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.response.AreaSearchResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.widgets.dialog.Bottom3ColumnsSelectDialog
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomSheetDialog
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.OnSelectDialogDataTrackListener
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.GranuleUpdater
import com.lanvano.granule.gm.attachToBinding
import com.lanvano.granule.gm.configure
import com.selberio.statistics.AutoTrackHelper
import com.selberio.statistics.annotation.NonDataTrack
import io.reactivex.disposables.Disposable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray

class AddressSelectDialog(val activity: YqdBaseActivity) :
    BaseBottomSheetDialog(activity, R.style.AddressSelectDialogStyle), OnSelectDialogDataTrackListener {

    /**
     * Inflated at construction, so the views exist before onCreate and setTitle works before the
     * dialog is shown.
     */
    private var binding = DialogAddressSelectBinding.inflate(LayoutInflater.from(context))

    /**
     * Read once when the dialog is built, so later preference changes do not affect this instance.
     */
    private val searchEnabled = YqdSharedPreferences.areaInputGk

    /**
     * Holds the wheel's chosen indices; the wheel granule receives it through declare in onCreate,
     * and getSelectedAddress reads it back.
     */
    private val addressSelection = AddressWheelSelectGranule.AddressSelection()

    private val activityGM: GranuleManager = GranuleManager()

    private lateinit var wheelPageUpdater: GranuleUpdater

    /**
     * Assigned in onCreate after initSearchBar, so the text watcher that refreshes it must not
     * fire before onCreate returns; the first text change comes from onAttachedToWindow.
     */
    private lateinit var searchResultUpdater: GranuleUpdater

    private var listener: Bottom3ColumnsSelectDialog.OnSelectedListener? = null

    private var disposable: Disposable? = null

    /**
     * Null means no search is active because the text is empty, while an empty list means a query
     * found nothing or failed.
     */
    private var searchResults: List<String>? = null

    /**
     * Must be set before showWithSelection, because names are turned into indices against this
     * tree.
     */
    var areaTree = AreaTree.empty


    private var elementId: Any? = null


    private fun trackConfirmView(view: View) {
        AutoTrackHelper.trackBottomSelectDialogConfirmView(view, elementId, getTrackProperties())
    }

    private fun disposeIfNeeded(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * Clears the selection, then sets province, city and district in order, stopping at the first
     * level that is null or not found; e.g. a province found at index 3 with an unknown city
     * leaves only province 3 set.
     */
    private fun applySelection(
        selectedProvince: String? = null,
        selectedCity: String? = null,
        selectedDistrict: String? = null
    ) {
        addressSelection.reset()
        if (selectedProvince == null) {
            return
        }
        var optionalInt: Int?
        optionalInt = areaTree.indexOfProvince(selectedProvince).toNullableInt()
        if (optionalInt == null) {
            return
        }
        addressSelection.setProvince(optionalInt)
        if (selectedCity == null) {
            return
        }
        optionalInt = areaTree.indexOfCity(selectedProvince, selectedCity).toNullableInt()
        if (optionalInt == null) {
            return
        }
        addressSelection.setCity(optionalInt)
        if (selectedDistrict == null) {
            return
        }
        optionalInt = areaTree.indexOfDistrict(selectedProvince, selectedCity, selectedDistrict).toNullableInt()
        if (optionalInt == null) {
            return
        }
        addressSelection.setDistrict(optionalInt)
    }

    private fun initSearchBar(binding: DialogAddressSelectBinding) {
        val searchEditText = binding.etSearch
        val clearButton = binding.btnClear
        val wheelLayout = binding.layoutWheel
        val searchResultLayout = binding.layoutSearchResult
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Empty text swaps back to the wheel and drops results; non-empty text shows the
            // result list, and INVISIBLE keeps the wheel's space in the layout. The confirm button
            // reads these visibilities to tell which mode is active.
            override fun afterTextChanged(s: Editable?) {
                clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (s.isNullOrEmpty()) {
                    wheelLayout.root.visibility = View.VISIBLE
                    searchResultLayout.root.visibility = View.GONE
                    searchResults = null
                    searchResultUpdater.refresh()
                } else {
                    wheelLayout.root.visibility = View.INVISIBLE
                    searchResultLayout.root.visibility = View.VISIBLE
                }
            }
        })
        // Second path for the same text: only changed values, rate-limited, observed on the
        // activity's lifecycle rather than the dialog's.
        searchEditText
            .observeAfterTextChangeAsFlow()
            .limitRateByMaxInterval(interval = 500.milliseconds)
            .asLiveData()
            .observe(activity, Observer<String>(::onSearchTextChanged))
        clearButton.setOnClickListener {
            // Setting empty text fires the watcher above, which restores the wheel.
            binding.etSearch.setText("")
        }
    }

    /**
     * Empty strings pass the rate limiter at once but start no query.
     */
    private fun onSearchTextChanged(s: String) {
        if (s.length > 0) {
            searchArea(s)
        }
    }

    private fun searchArea(inputWord: String) {
        if (inputWord.isEmpty()) {
            return
        }

        // Cancels the previous in-flight query so an older response cannot overwrite the results
        // for the newer word.
        disposeIfNeeded(disposable)

        activity.apiHelper
            .retrofitApiHelper
            .queryAreaFuzzily(inputWord)
            .subscribe(
                object : YqdObserver<AreaSearchResponse>(activity) {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so the next search or onDetachedFromWindow can cancel this request.
                        disposable = d
                    }

                    override fun onSuccess(data: AreaSearchResponse?) {
                        // A missing body counts as no matches.
                        val body = data?.body ?: emptyList()
                        searchResults = body
                        searchResultUpdater.refresh()
                    }

                    // A failure shows an empty result list instead of returning to the wheel.
                    override fun handleError(e: Throwable?, errorResp: AreaSearchResponse?) {
                        searchResults = emptyList()
                        searchResultUpdater.refresh()
                    }
                }
            )
    }

    fun showWithSelection(
        selectedProvince: String? = null,
        selectedCity: String? = null,
        selectedDistrict: String? = null
    ) {
        applySelection(selectedProvince, selectedCity, selectedDistrict)
        show()
    }

    /**
     * Turns the stored indices into names by descending areaTree; an out-of-range index gives an
     * empty string at that level, and the lower levels are then looked up under that empty name.
     */
    fun AddressWheelSelectGranule.AddressSelection.getSelectedAddress(): Triple<String, String, String> {
        val selectedProvince = areaTree.getProvinces().getOrNull(addressSelection.getProvince()).orEmpty()
        val selectedCity = areaTree.getCities(selectedProvince).getOrNull(addressSelection.getCity()).orEmpty()
        val selectedDistrict = areaTree.getDistricts(
            selectedProvince,
            selectedCity
        ).getOrNull(addressSelection.getDistrict()).orEmpty()
        return Triple(selectedProvince, selectedCity, selectedDistrict)
    }

    /**
     * The tracking payload is the current wheel selection as three names, even while the search
     * list is open.
     */
    override fun getTrackProperties(): JSONArray {

        val trackProperties = JSONArray()
        val (selectedProvince, selectedCity, selectedDistrict) = addressSelection.getSelectedAddress()
        trackProperties.put(selectedProvince)
        trackProperties.put(selectedCity)
        trackProperties.put(selectedDistrict)

        return trackProperties
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing the search on each attach returns to wheel mode through the watcher; the
        // refresh then shows the selection set by applySelection.
        binding.etSearch.setText("")
        wheelPageUpdater.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        // Material's bottom sheet container: start it collapsed and give it the dialog's
        // background colour.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_COLLAPSED
            setBackgroundColor(ContextCompat.getColor(this@AddressSelectDialog.context, R.color.c_f0f2fa))
        }
        // Without search, the search box and wheel title are hidden; with search, the title
        // divider is hidden instead.
        if (!searchEnabled) {
            binding.etSearch.visibility = View.GONE
            binding.layoutWheel.groupTitle.visibility = View.GONE
        } else {
            binding.layoutTitle.divider.visibility = View.GONE
        }
        if (searchEnabled) {
            initSearchBar(binding)
        }
        // Cancel closes without notifying the listener.
        binding.layoutTitle.tvCancel.setOnClickListener(@NonDataTrack {
            dismiss()
            trackConfirmView(it)
        })
        binding.layoutTitle.tvConfirm.setOnClickListener(@NonDataTrack {
            // While the result list shows, confirm only closes; a search choice is delivered by
            // tapping an entry instead.
            if (binding.layoutSearchResult.root.visibility != View.VISIBLE) {
                val (selectedProvince, selectedCity, selectedDistrict) = addressSelection.getSelectedAddress()
                listener?.onSelected(selectedProvince, selectedCity, selectedDistrict)
            }
            dismiss()
            trackConfirmView(it)
        })
        // Both granules attach to sub-bindings of this dialog under the same manager, configured
        // below.
        searchResultUpdater = activityGM.attachToBinding(binding.layoutSearchResult) {
            AddressSearchResultGranule()
        }
        wheelPageUpdater = activityGM.attachToBinding(binding.layoutWheel) {
            AddressWheelSelectGranule()
        }

        activityGM.configure {
            configureGranules<AddressWheelSelectGranule> {
                addDefinition {
                    areaTree
                }
                declare(addressSelection)
            }
            configureGranules<AddressSearchResultGranule> {
                addDefinition {
                    // searchArea and the text watcher refresh the updater right after changing
                    // this value, so the result granule sees the new list.
                    searchResults
                }
                declare(
                    Bottom3ColumnsSelectDialog.OnSelectedListener { province: String, city: String, district: String ->
                        listener?.onSelected(province, city, district)
                        // A tapped search result reports its three names and closes the dialog.
                        dismiss()
                    }
                )
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending query so its response does not refresh the result granule after the
        // dialog has gone.
        disposeIfNeeded(disposable)
    }

    fun setTitle(title: String) {
        binding.layoutTitle.tvTitle.text = title
    }

    fun setListener(listener: Bottom3ColumnsSelectDialog.OnSelectedListener) {
        this.listener = listener
    }

    override fun setTrackData(elementId: Any?) {
        this.elementId = elementId
    }

    /**
     * Every cancel is routed to dismiss, so this path does not notify an OnCancelListener.
     */
    override fun cancel() {
        dismiss()
    }

    private fun Int.toNullableInt(): Int? {
        // The tree lookups signal "not found" with a negative index, which becomes null here.
        return if (this >= 0) this else null
    }

    // Emits at most once per interval; values arriving in between are delayed and only the latest is kept.
    private fun Flow<String>.limitRateByMaxInterval(interval: Duration): Flow<String> = channelFlow {

        // Time of the last emission; starting at zero lets the first non-empty value through at
        // once.
        var lastTime: Duration = Duration.ZERO
        // A dedicated Handler, so removeCallbacksAndMessages(null) in DelayedValue clears only
        // this limiter's posts.
        val delayedValue = DelayedValue<String>(Handler(Looper.getMainLooper()))

        // Each value fired by the handler resumes await, is stamped as the last emission and sent
        // on, then the loop waits again.
        launch {
            while (isActive) {
                val event = delayedValue.await()
                lastTime = System.currentTimeMillis().milliseconds
                trySendBlocking(event)
            }
        }

        collect { value ->
            if (value.isEmpty()) {
                // Empty text skips the limit and replaces any pending value, so a query queued
                // before the field was cleared is never emitted.
                delayedValue.postValue(0.milliseconds, value)
            } else {
                // With a 500 ms interval: a value at t0 passes at once; one at t0+200 finds
                // nothing pending and is posted with 300 ms delay to fire at t0+500; one at t0+300
                // replaces it with a full 500 ms delay, firing at t0+800.
                if (!delayedValue.hasValue()) {
                    val timerDelay = System.currentTimeMillis().milliseconds.minus(lastTime)
                    if (timerDelay > interval) {
                        lastTime = System.currentTimeMillis().milliseconds
                        trySendBlocking(value)
                    } else {
                        delayedValue.postValue(interval - timerDelay, value)
                    }
                } else {
                    delayedValue.postValue(interval, value)
                }
            }
        }
    }


    // Hands a value posted on the handler to the coroutine suspended in await().
    private class DelayedValue<T : Any>(private val handler: Handler) : Runnable {

        /**
         * The continuation is set only while await is suspended, and the value only while a post
         * is waiting to run.
         */
        private var continuation: Continuation<T>? = null
        private var value: T? = null

        suspend fun await(): T = suspendCancellableCoroutine {
            continuation = it
            it.invokeOnCancellation {
                continuation = null
                value = null
                // Cancellation also drops any pending post so run cannot fire without a waiter.
                handler.removeCallbacksAndMessages(null)
            }
        }

        fun postValue(duration: Duration, value: T) {
            // Drops the earlier post so only the newest value fires.
            handler.removeCallbacksAndMessages(null)
            this.value = value
            // A zero or negative delay resumes the waiter synchronously on the caller's thread.
            if (duration <= 0.milliseconds) {
                run()
            } else {
                handler.postDelayed(this, duration.inWholeMilliseconds)
            }
        }

        /**
         * True only while a posted value is waiting for its delay.
         */
        fun hasValue() = value != null

        override fun run() {
            // Requires an await to be suspended when the value fires; both fields are cleared
            // before resuming so the next await and post start fresh.
            val c = checkNotNull(continuation) { "需要保证await在postValue之前,或检查协程是否已经被取消" }
            continuation = null
            val v = checkNotNull(value) { "Required value was null." }
            value = null
            c.resume(v)
        }

    }

    private fun EditText.observeAfterTextChangeAsFlow(): Flow<String> = callbackFlow {
        val watcher = object : TextWatcher {

            // Starts null so the first callback always emits, even for empty text.
            var old: String? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val new = s?.toString().orEmpty()
                // Suppresses repeats, such as setting empty text on a field that is already empty.
                if (new != old) {
                    trySendBlocking(new)
                }
                old = new
            }
        }
        this@observeAfterTextChangeAsFlow.addTextChangedListener(watcher)
        // The watcher is removed when the collector stops.
        awaitClose {
            this@observeAfterTextChangeAsFlow.removeTextChangedListener(watcher)
        }
    }
}

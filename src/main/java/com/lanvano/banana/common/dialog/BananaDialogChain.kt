/*
 * Shows Android dialogs one at a time, each appearing only after the one before it is dismissed,
 * and can hold the sequence while paused. Each added dialog becomes a cold Observable that is
 * chained onto the previous one with flatMap, and subscribe starts the whole chain once. If a
 * dialog is dismissed while paused, its emitter is kept rather than completed, so the next dialog
 * waits for resumeDialog. With autoResume, that call happens on ON_RESUME. ON_DESTROY disposes the
 * subscription, which dismisses any dialog still showing.
 */
package com.lanvano.banana.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable

class BananaDialogChain(
    lifecycleOwner: LifecycleOwner,
    private val autoResume: Boolean = true
) : LifecycleObserver {
    private val disposables = CompositeDisposable()
    /**
     * Stays null until the first add; each later add wraps the existing chain in flatMap.
     */
    private var dialogChain: Observable<Unit>? = null
    private var pendingEmitter: ObservableEmitter<Unit>? = null
    private var paused = false
    private var subscribed = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (autoResume) {
            resumeDialog()
        }
    }

    fun add(dialog: Dialog): BananaDialogChain {
        // Once subscribed, the chain cannot change, so later dialogs are dropped and the same
        // instance is still returned for chaining.
        if (subscribed) {
            return this
        }

        val thisDialogObservable =
            Observable.create<Unit> { emitter -> showDialog(dialog, this, emitter) }

        // Example: adding A, B, C gives A.flatMap{B}.flatMap{C}; B is shown only when A emits on
        // dismiss, and C only when B emits.
        dialogChain = dialogChain?.flatMap { thisDialogObservable } ?: thisDialogObservable

        return this
    }

    fun dispose() {
        pendingEmitter = null
        disposables.dispose()
    }

    /**
     * Acts only on an emitter held from a dismissal during pause; emitting it shows the next
     * dialog. If nothing is held, paused stays set.
     */
    fun resumeDialog() {
        if (subscribed && paused && pendingEmitter != null) {
            pendingEmitter?.run {
                onNext(Unit)
                onComplete()
            }
            pendingEmitter = null
            paused = false
        }
    }

    fun subscribe() {
        if (subscribed) {
            return
        }

        // With no dialogs added, nothing is subscribed and subscribed stays false, so a later add
        // still works.
        dialogChain?.run {
            disposables.add(subscribe())
            subscribed = true
        }
    }

    /**
     * Affects only dismissals that happen after this call; an earlier dismissal has already
     * released the next dialog.
     */
    fun pause() {
        paused = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        dispose()
    }

    companion object {
        private fun showDialog(
            dialog: Dialog,
            chain: BananaDialogChain,
            emitter: ObservableEmitter<Unit>
        ) {
            dialog.setOnDismissListener { onDismiss(chain, emitter, it) }
            // Disposing the chain runs this cancellable, dismissing the dialog that is currently
            // on screen.
            emitter.setCancellable { dismissDialog(dialog) }
            dialog.show()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onDismiss(
            chain: BananaDialogChain,
            emitter: ObservableEmitter<Unit>,
            it: DialogInterface
        ) {
            // While paused, hold the emitter so the next dialog waits until resume
            if (chain.paused && chain.pendingEmitter == null) {
                chain.pendingEmitter = emitter
            } else {
                emitter.onNext(Unit)
                emitter.onComplete()
            }
        }

        private fun dismissDialog(dialog: Dialog) {
            dialog.dismiss()
        }
    }
}

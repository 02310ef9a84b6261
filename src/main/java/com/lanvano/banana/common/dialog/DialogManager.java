/*
 * Queues dialogs by DialogType in a priority queue and shows them one at a time. Dialogs are held
 * back while the manager is paused, while any block flag is set or while one is already showing.
 * Each type key maps to a single Dialog, so enqueueing an existing key replaces its dialog without
 * adding a second queue entry. dismissCurrent removes the current entry, tells listeners once the
 * queue has drained and then tries the next entry.
 */
package com.lanvano.banana.common.dialog;

import android.app.Dialog;

import com.lanvano.banana.models.DialogType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

public final class DialogManager {

    /**
     * Ordered by DialogType's natural ordering, so the head is the first type in that ordering,
     * not the oldest entry.
     */
    private Queue<DialogType> pendingDialogs = new PriorityQueue<>();
    private Map<String, Dialog> dialogMap = new HashMap<>();
    private boolean showing;
    private DialogType shownType;
    private boolean paused;
    /**
     * Bit set of reasons to hold dialogs back, each cleared on its own; for example, 0b110 cleared
     * with 0b010 leaves 0b100, which still blocks.
     */
    private int blockFlags;

    private List<OnDialogDismissListener> dismissListeners;

    public DialogManager() {
        this(0);
    }

    public DialogManager(int blockFlags) {
        this.blockFlags = blockFlags;
        this.dismissListeners = new ArrayList<>();
    }

    public void addBlockFlags(int flags) {
        this.blockFlags = this.blockFlags | flags;
    }

    public void addDismissListener(OnDialogDismissListener listener) {
        if (listener != null) {
            this.dismissListeners.add(listener);
        }
    }

    public boolean isBlocked() {
        return showing || blockFlags != 0;
    }

    public void pause() {
        paused = true;
    }

    public void clearBlockFlags(int flags) {
        // Masks of zero or below are ignored, so a mask with the sign bit set clears nothing.
        if (flags > 0) {
            blockFlags = blockFlags & (~flags);
        }
    }

    public void enqueueDialog(int flags, DialogType type, Dialog dialog) {
        if (type != null && dialog != null) {
            if (!dialogMap.containsKey(type.key)) {
                pendingDialogs.add(type);
            }
            dialogMap.put(type.key, dialog);
            // Flags are cleared even when type or dialog is null, so a caller can release its
            // block without supplying a dialog.
            clearBlockFlags(flags);
            showNextDialog();
        } else {
            clearBlockFlags(flags);
        }
    }

    public void releaseBlockAndShow(int flags) {
        clearBlockFlags(flags);
        showNextDialog();
    }

    /**
     * Does not show the head by itself; a later refresh, enqueueDialog or releaseBlockAndShow call
     * is needed.
     */
    public void resume() {
        this.paused = false;
    }

    public void dismissCurrent() {
        // With nothing queued, only the map is emptied and listeners are not notified.
        if (pendingDialogs.isEmpty()) {
            dialogMap.clear();
            return;
        }
        // The showing dialog is removed, even when another dialog is now the queue head.
        DialogType type = showing ? shownType : pendingDialogs.peek();
        pendingDialogs.remove(type);
        dialogMap.remove(type.key);
        shownType = null;
        showing = false;
        // Listeners fire before the next dialog is tried, and only when this removal left the
        // queue empty.
        notifyIfQueueEmpty();
        showNextDialog();
    }

    public void refresh() {
        showNextDialog();
    }

    private void notifyIfQueueEmpty() {
        if (pendingDialogs.isEmpty()) {
            for (OnDialogDismissListener listener : dismissListeners) {
                listener.onDismiss();
            }
        }
    }

    // Shows the head of the queue only when not paused, not blocked and no dialog is already showing.
    private void showNextDialog() {
        if (!paused && blockFlags == 0 && !pendingDialogs.isEmpty() && !showing) {
            DialogType type = pendingDialogs.peek();
            // Relies on the map holding the head's key, which enqueueDialog puts in for every
            // queued type.
            dialogMap.get(type.key).show();
            shownType = type;
            showing = true;
        }
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }
}

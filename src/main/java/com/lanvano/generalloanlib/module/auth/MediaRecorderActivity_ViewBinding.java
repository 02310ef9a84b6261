/*
 * Binds views looked up by id in a given root onto the fields of a MediaRecorderActivity, and
 * sends clicks on the camera-change button to its changeCamera method. Build it after the layout
 * is set, because each lookup throws if its id is absent. unbind clears every bound field and
 * detaches the click listener, and it may run only once per binding.
 */
package com.lanvano.generalloanlib.module.auth;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;

public class MediaRecorderActivity_ViewBinding implements Unbinder {

    /**
     * Held only so that unbind can clear the activity's fields. It is null after unbind, which is
     * how a second call is detected.
     */
    private MediaRecorderActivity target;

    /**
     * Kept apart from the activity's field so that unbind can still reach the button to detach its
     * listener after that field is nulled.
     */
    private View changeView;

    @UiThread
    public MediaRecorderActivity_ViewBinding(MediaRecorderActivity mediaRecorderActivity) {
        // Searches from the window's decor view, so the activity's content view must already be in
        // place.
        this(mediaRecorderActivity, mediaRecorderActivity.getWindow().getDecorView());
    }

    @UiThread
    public MediaRecorderActivity_ViewBinding(final MediaRecorderActivity mediaRecorderActivity, View view) {
        this.target = mediaRecorderActivity;
        // Only mRootView is cast to ViewGroup; the other fields stay plain View. The quoted text
        // names the field in the exception thrown when the id is missing.
        mediaRecorderActivity.mRootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'mRootView'", ViewGroup.class);
        mediaRecorderActivity.mBtnRecord = Utils.findRequiredView(view, R.id.btn_record, "field 'mBtnRecord'");
        mediaRecorderActivity.mBtnPlay = Utils.findRequiredView(view, R.id.btn_play, "field 'mBtnPlay'");
        mediaRecorderActivity.mBtnCancle = Utils.findRequiredView(view, R.id.btn_cancle, "field 'mBtnCancle'");
        mediaRecorderActivity.mBtnSubmit = Utils.findRequiredView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        mediaRecorderActivity.mLlRecordOp = Utils.findRequiredView(view, R.id.ll_record_done, "field 'mLlRecordOp'");
        mediaRecorderActivity.mLlRecordBtn = Utils.findRequiredView(view, R.id.ll_record, "field 'mLlRecordBtn'");
        View e2 = Utils.findRequiredView(view, R.id.btn_change, "field 'mBtnChange' and method 'changeCamera'");
        mediaRecorderActivity.mBtnChange = e2;
        this.changeView = e2;
        // The debouncing listener ignores further clicks until its posted reset runs on the main
        // thread, so a burst of taps calls changeCamera only once.
        e2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mediaRecorderActivity.changeCamera();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaRecorderActivity mediaRecorderActivity = this.target;
        if (mediaRecorderActivity != null) {
            // Cleared first, so a repeated call reaches the exception instead of redoing the
            // clears.
            this.target = null;
            mediaRecorderActivity.mRootView = null;
            mediaRecorderActivity.mBtnRecord = null;
            mediaRecorderActivity.mBtnPlay = null;
            mediaRecorderActivity.mBtnCancle = null;
            mediaRecorderActivity.mBtnSubmit = null;
            mediaRecorderActivity.mLlRecordOp = null;
            mediaRecorderActivity.mLlRecordBtn = null;
            mediaRecorderActivity.mBtnChange = null;
            // Dropping the listener releases the anonymous class's hold on the activity, so the
            // view no longer keeps it reachable.
            this.changeView.setOnClickListener(null);
            this.changeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

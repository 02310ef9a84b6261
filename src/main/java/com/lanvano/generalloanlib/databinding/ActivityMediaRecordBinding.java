/*
 * Gives typed access to the activity_media_record layout: inflate creates the views from the
 * layout resource, and bind resolves eight children by ID into final fields, checking each for
 * null before moving on. The ConstraintLayout root is exposed twice, as getRoot() and as
 * rootContainer, which hold the same object. The first lookup that finds nothing ends the search,
 * and bind throws a NullPointerException carrying that ID's resource name, so a built instance
 * always has all nine public fields set.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class ActivityMediaRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView changeButton;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final ConstraintLayout recordDoneLayout;

  /**
   * Not looked up by ID: bind fills it with the root view, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView recordTip;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ActivityMediaRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView changeButton, @NonNull Button playButton,
      @NonNull Button recordButton, @NonNull Button submitButton,
      @NonNull LinearLayout recordLayout, @NonNull ConstraintLayout recordDoneLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView recordTip) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changeButton = changeButton;
    this.playButton = playButton;
    this.recordButton = recordButton;
    this.submitButton = submitButton;
    this.recordLayout = recordLayout;
    this.recordDoneLayout = recordDoneLayout;
    this.rootContainer = rootContainer;
    this.recordTip = recordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from XML cannot be turned into layout
    // params and are dropped; a later addView gives the root the container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_media_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first is reported:
      // with btn_play and btn_submit both absent, the message names btn_play.
      id = R.id.btn_cancle;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_change;
      ImageView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btn_record;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.ll_record_done;
      ConstraintLayout recordDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordDoneLayout == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, so there is no null check and id is not
      // changed; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_recordtip;
      TextView recordTip = ViewBindings.findChildViewById(rootView, id);
      if (recordTip == null) {
        break missingId;
      }

      return new ActivityMediaRecordBinding((ConstraintLayout) rootView, cancelButton, changeButton,
          playButton, recordButton, submitButton, recordLayout, recordDoneLayout, rootContainer,
          recordTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds the dialog_yqd_select_with_2_wheel layout, exposing its LinearLayout root, two
 * WheelViews and two nested DialogYqdSelectWheelMarqueeBinding instances. bind finds each marquee
 * view by id and passes it to DialogYqdSelectWheelMarqueeBinding.bind, so the views with ids
 * tv_marquee_first and tv_marquee_second must themselves be TextViews. Lookups run first marquee,
 * second marquee, then the two wheels. The first missing id aborts with a NullPointerException
 * naming it.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

public final class DialogYqdSelectWith2WheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the TextView found at tv_marquee_first; that binding's root and text fields are this
   * same view.
   */
  @NonNull
  public final DialogYqdSelectWheelMarqueeBinding marqueeFirst;

  @NonNull
  public final DialogYqdSelectWheelMarqueeBinding marqueeSecond;

  @NonNull
  public final WheelView wvFirst;

  @NonNull
  public final WheelView wvSecond;

  private DialogYqdSelectWith2WheelBinding(@NonNull LinearLayout rootView,
      @NonNull DialogYqdSelectWheelMarqueeBinding marqueeFirst,
      @NonNull DialogYqdSelectWheelMarqueeBinding marqueeSecond, @NonNull WheelView wvFirst,
      @NonNull WheelView wvSecond) {
    this.rootView = rootView;
    this.marqueeFirst = marqueeFirst;
    this.marqueeSecond = marqueeSecond;
    this.wvFirst = wvFirst;
    this.wvSecond = wvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYqdSelectWith2WheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYqdSelectWith2WheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_yqd_select_with_2_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYqdSelectWith2WheelBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; `id` then holds its id.
    int id;
    missingId: {
      id = R.id.tv_marquee_first;
      // Fetched as a plain View, so the type check happens inside the nested bind, which throws a
      // ClassCastException for a view that is not a TextView.
      View marqueeFirst = ViewBindings.findChildViewById(rootView, id);
      if (marqueeFirst == null) {
        break missingId;
      }
      // The nested bind runs before the wheels are looked up, so a wrong-typed marquee view fails
      // before a missing wheel could be reported.
      DialogYqdSelectWheelMarqueeBinding binding_marqueeFirst = DialogYqdSelectWheelMarqueeBinding.bind(marqueeFirst);

      id = R.id.tv_marquee_second;
      View marqueeSecond = ViewBindings.findChildViewById(rootView, id);
      if (marqueeSecond == null) {
        break missingId;
      }
      DialogYqdSelectWheelMarqueeBinding binding_marqueeSecond = DialogYqdSelectWheelMarqueeBinding.bind(marqueeSecond);

      id = R.id.wv_first;
      WheelView wvFirst = ViewBindings.findChildViewById(rootView, id);
      if (wvFirst == null) {
        break missingId;
      }

      // wv_second is checked last; if both wheels are absent, the message names wv_first.
      id = R.id.wv_second;
      WheelView wvSecond = ViewBindings.findChildViewById(rootView, id);
      if (wvSecond == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all four lookups and both nested binds have
      // succeeded.
      return new DialogYqdSelectWith2WheelBinding((LinearLayout) rootView, binding_marqueeFirst,
          binding_marqueeSecond, wvFirst, wvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

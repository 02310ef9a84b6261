/*
 * Wraps an inflated dialog layout that holds three WheelView widgets and three marquee
 * sub-layouts, exposing each as a typed field. Both inflate overloads end in bind, which looks up
 * every required child by id in a fixed order and either builds an instance or throws on the first
 * id it cannot find. Since the private constructor is reached only from bind after all lookups
 * succeed, every public field of an instance refers to a view inside the tree returned by getRoot.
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

public final class DialogYqdSelectWith3WheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DialogYqdSelectWheelMarqueeBinding firstMarquee;

  @NonNull
  public final DialogYqdSelectWheelMarqueeBinding secondMarquee;

  @NonNull
  public final DialogYqdSelectWheelMarqueeBinding thirdMarquee;

  @NonNull
  public final WheelView wvFirst;

  @NonNull
  public final WheelView wvSecond;

  @NonNull
  public final WheelView wvThird;

  private DialogYqdSelectWith3WheelBinding(@NonNull LinearLayout root,
      @NonNull DialogYqdSelectWheelMarqueeBinding firstMarquee,
      @NonNull DialogYqdSelectWheelMarqueeBinding secondMarquee,
      @NonNull DialogYqdSelectWheelMarqueeBinding thirdMarquee, @NonNull WheelView wvFirst,
      @NonNull WheelView wvSecond, @NonNull WheelView wvThird) {
    this.root = root;
    this.firstMarquee = firstMarquee;
    this.secondMarquee = secondMarquee;
    this.thirdMarquee = thirdMarquee;
    this.wvFirst = wvFirst;
    this.wvSecond = wvSecond;
    this.wvThird = wvThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogYqdSelectWith3WheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYqdSelectWith3WheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so bind always
    // receives the inflated root. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_yqd_select_with_3_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYqdSelectWith3WheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view: if
    // both earlier marquees are found but tv_marquee_third is not, id still holds
    // R.id.tv_marquee_third at the throw.
    missingId: {
      id = R.id.tv_marquee_first;
      View firstMarquee = ViewBindings.findChildViewById(rootView, id);
      if (firstMarquee == null) {
        break missingId;
      }
      // The found view is bound at once by DialogYqdSelectWheelMarqueeBinding.bind, and anything
      // that call throws propagates before later ids are searched.
      DialogYqdSelectWheelMarqueeBinding binding_firstMarquee = DialogYqdSelectWheelMarqueeBinding.bind(firstMarquee);

      id = R.id.tv_marquee_second;
      View secondMarquee = ViewBindings.findChildViewById(rootView, id);
      if (secondMarquee == null) {
        break missingId;
      }
      DialogYqdSelectWheelMarqueeBinding binding_secondMarquee = DialogYqdSelectWheelMarqueeBinding.bind(secondMarquee);

      id = R.id.tv_marquee_third;
      View thirdMarquee = ViewBindings.findChildViewById(rootView, id);
      if (thirdMarquee == null) {
        break missingId;
      }
      DialogYqdSelectWheelMarqueeBinding binding_thirdMarquee = DialogYqdSelectWheelMarqueeBinding.bind(thirdMarquee);

      id = R.id.wv_first;
      WheelView wvFirst = ViewBindings.findChildViewById(rootView, id);
      if (wvFirst == null) {
        break missingId;
      }

      id = R.id.wv_second;
      WheelView wvSecond = ViewBindings.findChildViewById(rootView, id);
      if (wvSecond == null) {
        break missingId;
      }

      id = R.id.wv_third;
      WheelView wvThird = ViewBindings.findChildViewById(rootView, id);
      if (wvThird == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise this throws ClassCastException
      // even though every child was found.
      return new DialogYqdSelectWith3WheelBinding((LinearLayout) rootView,
          binding_firstMarquee,
          binding_secondMarquee,
          binding_thirdMarquee,
          wvFirst,
          wvSecond,
          wvThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

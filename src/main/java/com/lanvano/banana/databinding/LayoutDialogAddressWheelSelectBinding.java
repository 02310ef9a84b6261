/*
 * Binds the address wheel selection layout: three WheelView columns with province, city and area
 * labels, a title Group, a divider, a wheel container and three included marquee layouts. Callers
 * reach it through either inflate overload, which creates layout_dialog_address_wheel_select, or
 * through bind on an existing root. bind looks up each child in a fixed order. For the three
 * marquee includes it wraps the found view in a DialogYqdSelectWheelMarqueeBinding, so callers get
 * that binding instead of a bare View. The first missing child stops the search and is reported by
 * resource name.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.databinding.DialogYqdSelectWheelMarqueeBinding;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

public final class LayoutDialogAddressWheelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group is itself a View in the hierarchy, so it is found by id like the
   * other children.
   */
  @NonNull
  public final Group groupTitle;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  /**
   * Holds a nested binding built from the view found under tv_marquee_first, not that view itself.
   */
  @NonNull
  public final DialogYqdSelectWheelMarqueeBinding tvMarqueeFirst;

  @NonNull
  public final DialogYqdSelectWheelMarqueeBinding tvMarqueeSecond;

  @NonNull
  public final DialogYqdSelectWheelMarqueeBinding tvMarqueeThird;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final LinearLayout wheelContainer;

  @NonNull
  public final WheelView wvFirst;

  @NonNull
  public final WheelView wvSecond;

  @NonNull
  public final WheelView wvThird;

  private LayoutDialogAddressWheelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull Group groupTitle, @NonNull TextView tvArea,
      @NonNull TextView tvCity, @NonNull DialogYqdSelectWheelMarqueeBinding tvMarqueeFirst,
      @NonNull DialogYqdSelectWheelMarqueeBinding tvMarqueeSecond,
      @NonNull DialogYqdSelectWheelMarqueeBinding tvMarqueeThird, @NonNull TextView tvProvince,
      @NonNull LinearLayout wheelContainer, @NonNull WheelView wvFirst,
      @NonNull WheelView wvSecond, @NonNull WheelView wvThird) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupTitle = groupTitle;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvMarqueeFirst = tvMarqueeFirst;
    this.tvMarqueeSecond = tvMarqueeSecond;
    this.tvMarqueeThird = tvMarqueeThird;
    this.tvProvince = tvProvince;
    this.wheelContainer = wheelContainer;
    this.wvFirst = wvFirst;
    this.wvSecond = wvSecond;
    this.wvThird = wvThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAddressWheelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAddressWheelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches the view. attachToParent true requires a non-null parent,
    // since parent.addView is called directly.
    View root = inflater.inflate(R.layout.layout_dialog_address_wheel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAddressWheelSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_title;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_marquee_first;
      // The include is fetched as a plain View and handed to the nested bind just below. A null
      // result breaks out before that bind is attempted, so the error names tv_marquee_first.
      View tvMarqueeFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeFirst == null) {
        break missingId;
      }
      // Each nested bind runs right after its include is found, interleaved with the remaining
      // lookups, so it is reached only if every earlier child was present.
      DialogYqdSelectWheelMarqueeBinding binding_tvMarqueeFirst = DialogYqdSelectWheelMarqueeBinding.bind(tvMarqueeFirst);

      id = R.id.tv_marquee_second;
      View tvMarqueeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeSecond == null) {
        break missingId;
      }
      DialogYqdSelectWheelMarqueeBinding binding_tvMarqueeSecond = DialogYqdSelectWheelMarqueeBinding.bind(tvMarqueeSecond);

      id = R.id.tv_marquee_third;
      View tvMarqueeThird = ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeThird == null) {
        break missingId;
      }
      DialogYqdSelectWheelMarqueeBinding binding_tvMarqueeThird = DialogYqdSelectWheelMarqueeBinding.bind(tvMarqueeThird);

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.wheel_container;
      LinearLayout wheelContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelContainer == null) {
        break missingId;
      }

      // The three wheels come last in the lookup order; a missing wv_first means every label,
      // every marquee include and the container were already found.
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

      // The marquee arguments are the nested bindings, not the raw include views, matching the
      // constructor's parameter types. The root cast happens only here, after all twelve lookups
      // succeed.
      return new LayoutDialogAddressWheelSelectBinding((ConstraintLayout) rootView, divider,
          groupTitle, tvArea, tvCity, binding_tvMarqueeFirst, binding_tvMarqueeSecond,
          binding_tvMarqueeThird, tvProvince, wheelContainer, wvFirst, wvSecond, wvThird);
    }
    // For example, if wv_second is missing, id still holds wv_second's id here and the message
    // ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_account_vip_card, which has two entitlement blocks, each with a title, amount and
 * tips text, alongside an icon, a plus icon, a title, tips and a confirm text. Inflation and
 * binding follow one path: inflate produces the root, then bind resolves eleven children and
 * throws on the first that is missing. The binding keeps no state beyond these final view
 * references, so one instance serves one inflated tree.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemAccountVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView confirm;

  /**
   * The first and second entitlement fields are parallel sets of three views (title, amount,
   * tips), each resolved by its own id in bind.
   */
  @NonNull
  public final TextView firstEntitlementAmount;

  @NonNull
  public final TextView firstEntitlementTips;

  @NonNull
  public final TextView firstEntitlementTitle;

  @NonNull
  public final TextView secondEntitlementAmount;

  @NonNull
  public final TextView secondEntitlementTips;

  @NonNull
  public final TextView secondEntitlementTitle;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private ItemAccountVipCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ImageView plusIcon, @NonNull TextView confirm,
      @NonNull TextView firstEntitlementAmount, @NonNull TextView firstEntitlementTips,
      @NonNull TextView firstEntitlementTitle, @NonNull TextView secondEntitlementAmount,
      @NonNull TextView secondEntitlementTips, @NonNull TextView secondEntitlementTitle,
      @NonNull TextView tips, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.plusIcon = plusIcon;
    this.confirm = confirm;
    this.firstEntitlementAmount = firstEntitlementAmount;
    this.firstEntitlementTips = firstEntitlementTips;
    this.firstEntitlementTitle = firstEntitlementTitle;
    this.secondEntitlementAmount = secondEntitlementAmount;
    this.secondEntitlementTips = secondEntitlementTips;
    this.secondEntitlementTitle = secondEntitlementTitle;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAccountVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card: with no parent, the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the card root that bind
    // expects; passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.item_account_vip_card, parent, false);
    if (attachToParent) {
      // Manual attach; with attachToParent true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountVipCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Order matters only for the error: children are checked from iv_icon to tv_title, so if both
    // iv_plus_icon and tv_tips are absent, the message names iv_plus_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      // Bound as TextView; if the layout's tv_confirm is some other view type, the generic
      // lookup's cast throws ClassCastException instead of reaching the missing-view path.
      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_first_entitlement_amount;
      TextView firstEntitlementAmount = ViewBindings.findChildViewById(rootView, id);
      if (firstEntitlementAmount == null) {
        break missingId;
      }

      id = R.id.tv_first_entitlement_tips;
      TextView firstEntitlementTips = ViewBindings.findChildViewById(rootView, id);
      if (firstEntitlementTips == null) {
        break missingId;
      }

      id = R.id.tv_first_entitlement_title;
      TextView firstEntitlementTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstEntitlementTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_entitlement_amount;
      TextView secondEntitlementAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondEntitlementAmount == null) {
        break missingId;
      }

      id = R.id.tv_second_entitlement_tips;
      TextView secondEntitlementTips = ViewBindings.findChildViewById(rootView, id);
      if (secondEntitlementTips == null) {
        break missingId;
      }

      id = R.id.tv_second_entitlement_title;
      TextView secondEntitlementTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondEntitlementTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every argument here is non-null because each lookup above breaks out on null; the root
      // cast needs a ConstraintLayout root.
      return new ItemAccountVipCardBinding((ConstraintLayout) rootView, icon, plusIcon, confirm,
          firstEntitlementAmount, firstEntitlementTips, firstEntitlementTitle,
          secondEntitlementAmount, secondEntitlementTips, secondEntitlementTitle, tips, title);
    }
    // getResourceName gives the package-qualified form, such as package:id/tv_title, so the
    // message pinpoints the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

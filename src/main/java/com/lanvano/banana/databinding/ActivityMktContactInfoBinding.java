/*
 * Wraps the view tree of layout activity_mkt_contact_info: a LinearLayout root plus 31 required
 * children exposed as typed public final fields, so callers reach the form's inputs, rows,
 * dividers and notification views without findViewById. inflate builds the tree from the layout
 * and passes its root to bind; bind can also be called on its own for a tree inflated elsewhere.
 * bind resolves every id in a single pass and either returns a complete binding or throws
 * NullPointerException naming the first absent id, so no field of a returned instance is null. The
 * views are only looked up here; setting text, visibility or listeners is left to the holder of
 * the binding.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public final class ActivityMktContactInfoBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind casts the view it receives to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The name and street inputs are typed as plain EditText, so any EditText subclass at those ids
   * passes the cast in bind.
   */
  @NonNull
  public final EditText etFirstImmediateContactName;

  /**
   * Both phone inputs must be MobileEditText or a subclass in the layout; a plain EditText at
   * either id makes the assignment in bind throw ClassCastException rather than report a missing
   * view.
   */
  @NonNull
  public final MobileEditText etFirstImmediateContactPhone;

  @NonNull
  public final EditText etSecondImmediateContactName;

  @NonNull
  public final MobileEditText etSecondImmediateContactPhone;

  @NonNull
  public final EditText etStreetInfo;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation is applied
   * to every view it references, so one call on groupFirstContact or groupSecondContact changes a
   * set of views together.
   */
  @NonNull
  public final Group groupFirstContact;

  @NonNull
  public final Group groupSecondContact;

  /**
   * Named after its layout id, which is literally imageView, unlike the prefixed
   * iv_notification_close.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivNotificationClose;

  /**
   * The nine LinearLayout fields are typed only as LinearLayout, so the layout may hold any
   * LinearLayout subclass at these ids but nothing else.
   */
  @NonNull
  public final LinearLayout llFirstContactName;

  @NonNull
  public final LinearLayout llFirstContactPhone;

  @NonNull
  public final LinearLayout llFirstContactRelationship;

  @NonNull
  public final LinearLayout llSecondContactName;

  @NonNull
  public final LinearLayout llSecondContactPhone;

  @NonNull
  public final LinearLayout llSecondContactRelationship;

  @NonNull
  public final LinearLayout llSelectFirstImmediateContact;

  @NonNull
  public final LinearLayout llSelectProvinceCityDistrict;

  @NonNull
  public final LinearLayout llSelectSecondImmediateContact;

  @NonNull
  public final RelativeLayout rlNotificationContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFirstImmediateContact;

  @NonNull
  public final TextView tvFirstImmediateContactRelationship;

  @NonNull
  public final TextView tvSecondImmediateContact;

  @NonNull
  public final TextView tvSecondImmediateContactRelationship;

  /**
   * The five dividers are typed as plain View, so whatever widget sits at these ids passes the
   * cast and only an absent id fails.
   */
  @NonNull
  public final View vDividerFirstBottom;

  @NonNull
  public final View vDividerFirstContactRelationship;

  @NonNull
  public final View vDividerFirstNamePhone;

  @NonNull
  public final View vDividerSecondContactRelationship;

  @NonNull
  public final View vDividerSecondNamePhone;

  /**
   * ViewFlipper shows one child at a time; which child is shown and whether it flips on its own
   * are left to the holder of the binding.
   */
  @NonNull
  public final ViewFlipper vfNotification;

  /**
   * Private, so only bind creates instances, and each argument it passes has already been checked
   * for null.
   */
  private ActivityMktContactInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etFirstImmediateContactName,
      @NonNull MobileEditText etFirstImmediateContactPhone,
      @NonNull EditText etSecondImmediateContactName,
      @NonNull MobileEditText etSecondImmediateContactPhone, @NonNull EditText etStreetInfo,
      @NonNull Group groupFirstContact, @NonNull Group groupSecondContact,
      @NonNull ImageView imageView, @NonNull ImageView ivNotificationClose,
      @NonNull LinearLayout llFirstContactName, @NonNull LinearLayout llFirstContactPhone,
      @NonNull LinearLayout llFirstContactRelationship,
      @NonNull LinearLayout llSecondContactName, @NonNull LinearLayout llSecondContactPhone,
      @NonNull LinearLayout llSecondContactRelationship,
      @NonNull LinearLayout llSelectFirstImmediateContact,
      @NonNull LinearLayout llSelectProvinceCityDistrict,
      @NonNull LinearLayout llSelectSecondImmediateContact,
      @NonNull RelativeLayout rlNotificationContainer, @NonNull TextView tvAddress,
      @NonNull TextView tvFirstImmediateContact,
      @NonNull TextView tvFirstImmediateContactRelationship,
      @NonNull TextView tvSecondImmediateContact,
      @NonNull TextView tvSecondImmediateContactRelationship,
      @NonNull View vDividerFirstBottom, @NonNull View vDividerFirstContactRelationship,
      @NonNull View vDividerFirstNamePhone, @NonNull View vDividerSecondContactRelationship,
      @NonNull View vDividerSecondNamePhone, @NonNull ViewFlipper vfNotification) {
    // Arguments are positional and many share a type, so a swapped pair of TextViews or dividers
    // would still compile; adding a view means changing the field, the parameter, this assignment
    // and the constructor call in bind together.
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFirstImmediateContactName = etFirstImmediateContactName;
    this.etFirstImmediateContactPhone = etFirstImmediateContactPhone;
    this.etSecondImmediateContactName = etSecondImmediateContactName;
    this.etSecondImmediateContactPhone = etSecondImmediateContactPhone;
    this.etStreetInfo = etStreetInfo;
    this.groupFirstContact = groupFirstContact;
    this.groupSecondContact = groupSecondContact;
    this.imageView = imageView;
    this.ivNotificationClose = ivNotificationClose;
    this.llFirstContactName = llFirstContactName;
    this.llFirstContactPhone = llFirstContactPhone;
    this.llFirstContactRelationship = llFirstContactRelationship;
    this.llSecondContactName = llSecondContactName;
    this.llSecondContactPhone = llSecondContactPhone;
    this.llSecondContactRelationship = llSecondContactRelationship;
    this.llSelectFirstImmediateContact = llSelectFirstImmediateContact;
    this.llSelectProvinceCityDistrict = llSelectProvinceCityDistrict;
    this.llSelectSecondImmediateContact = llSelectSecondImmediateContact;
    this.rlNotificationContainer = rlNotificationContainer;
    this.tvAddress = tvAddress;
    this.tvFirstImmediateContact = tvFirstImmediateContact;
    this.tvFirstImmediateContactRelationship = tvFirstImmediateContactRelationship;
    this.tvSecondImmediateContact = tvSecondImmediateContact;
    this.tvSecondImmediateContactRelationship = tvSecondImmediateContactRelationship;
    this.vDividerFirstBottom = vDividerFirstBottom;
    this.vDividerFirstContactRelationship = vDividerFirstContactRelationship;
    this.vDividerFirstNamePhone = vDividerFirstNamePhone;
    this.vDividerSecondContactRelationship = vDividerSecondContactRelationship;
    this.vDividerSecondNamePhone = vDividerSecondNamePhone;
    this.vfNotification = vfNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared as LinearLayout, a narrower return type than ViewBinding's View, so callers can use
    // LinearLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMktContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no parent LayoutParams, and the tree comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMktContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the new root, not parent; parent still
    // supplies LayoutParams built from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_mkt_contact_info, parent, false);
    if (attachToParent) {
      // addView is called directly, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown while the new root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMktContactInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error message.
    int id;
    // Lookups run in the order written and stop at the first null, so if both et_street_info and
    // tv_address were missing, only et_street_info would appear in the message.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches below rootView, not rootView itself, and the generic result is
      // cast to the local's declared type at this assignment.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_first_immediate_contact_name;
      EditText etFirstImmediateContactName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstImmediateContactName == null) {
        break missingId;
      }

      id = R.id.et_first_immediate_contact_phone;
      MobileEditText etFirstImmediateContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etFirstImmediateContactPhone == null) {
        break missingId;
      }

      id = R.id.et_second_immediate_contact_name;
      EditText etSecondImmediateContactName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondImmediateContactName == null) {
        break missingId;
      }

      id = R.id.et_second_immediate_contact_phone;
      MobileEditText etSecondImmediateContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSecondImmediateContactPhone == null) {
        break missingId;
      }

      id = R.id.et_street_info;
      EditText etStreetInfo = ViewBindings.findChildViewById(rootView, id);
      if (etStreetInfo == null) {
        break missingId;
      }

      id = R.id.group_first_contact;
      // Group is itself a View with an id, so it is found and null-checked exactly like the
      // widgets.
      Group groupFirstContact = ViewBindings.findChildViewById(rootView, id);
      if (groupFirstContact == null) {
        break missingId;
      }

      id = R.id.group_second_contact;
      Group groupSecondContact = ViewBindings.findChildViewById(rootView, id);
      if (groupSecondContact == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_notification_close;
      ImageView ivNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationClose == null) {
        break missingId;
      }

      id = R.id.ll_first_contact_name;
      LinearLayout llFirstContactName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstContactName == null) {
        break missingId;
      }

      id = R.id.ll_first_contact_phone;
      LinearLayout llFirstContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llFirstContactPhone == null) {
        break missingId;
      }

      id = R.id.ll_first_contact_relationship;
      LinearLayout llFirstContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (llFirstContactRelationship == null) {
        break missingId;
      }

      id = R.id.ll_second_contact_name;
      LinearLayout llSecondContactName = ViewBindings.findChildViewById(rootView, id);
      if (llSecondContactName == null) {
        break missingId;
      }

      id = R.id.ll_second_contact_phone;
      LinearLayout llSecondContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llSecondContactPhone == null) {
        break missingId;
      }

      id = R.id.ll_second_contact_relationship;
      LinearLayout llSecondContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (llSecondContactRelationship == null) {
        break missingId;
      }

      id = R.id.ll_select_first_immediate_contact;
      LinearLayout llSelectFirstImmediateContact = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFirstImmediateContact == null) {
        break missingId;
      }

      id = R.id.ll_select_province_city_district;
      LinearLayout llSelectProvinceCityDistrict = ViewBindings.findChildViewById(rootView, id);
      if (llSelectProvinceCityDistrict == null) {
        break missingId;
      }

      id = R.id.ll_select_second_immediate_contact;
      LinearLayout llSelectSecondImmediateContact = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSecondImmediateContact == null) {
        break missingId;
      }

      id = R.id.rl_notification_container;
      RelativeLayout rlNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_first_immediate_contact;
      TextView tvFirstImmediateContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstImmediateContact == null) {
        break missingId;
      }

      id = R.id.tv_first_immediate_contact_relationship;
      TextView tvFirstImmediateContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstImmediateContactRelationship == null) {
        break missingId;
      }

      id = R.id.tv_second_immediate_contact;
      TextView tvSecondImmediateContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondImmediateContact == null) {
        break missingId;
      }

      id = R.id.tv_second_immediate_contact_relationship;
      TextView tvSecondImmediateContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondImmediateContactRelationship == null) {
        break missingId;
      }

      id = R.id.v_divider_first_bottom;
      View vDividerFirstBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerFirstBottom == null) {
        break missingId;
      }

      id = R.id.v_divider_first_contact_relationship;
      View vDividerFirstContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (vDividerFirstContactRelationship == null) {
        break missingId;
      }

      id = R.id.v_divider_first_name_phone;
      View vDividerFirstNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (vDividerFirstNamePhone == null) {
        break missingId;
      }

      id = R.id.v_divider_second_contact_relationship;
      View vDividerSecondContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSecondContactRelationship == null) {
        break missingId;
      }

      id = R.id.v_divider_second_name_phone;
      View vDividerSecondNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSecondNamePhone == null) {
        break missingId;
      }

      // Last check; reaching the constructor below means all 31 views were found.
      id = R.id.vf_notification;
      ViewFlipper vfNotification = ViewBindings.findChildViewById(rootView, id);
      if (vfNotification == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even though every
      // child was found.
      return new ActivityMktContactInfoBinding((LinearLayout) rootView, btnSubmit,
          etFirstImmediateContactName, etFirstImmediateContactPhone, etSecondImmediateContactName,
          etSecondImmediateContactPhone, etStreetInfo, groupFirstContact, groupSecondContact,
          imageView, ivNotificationClose, llFirstContactName, llFirstContactPhone,
          llFirstContactRelationship, llSecondContactName, llSecondContactPhone,
          llSecondContactRelationship, llSelectFirstImmediateContact, llSelectProvinceCityDistrict,
          llSelectSecondImmediateContact, rlNotificationContainer, tvAddress,
          tvFirstImmediateContact, tvFirstImmediateContactRelationship, tvSecondImmediateContact,
          tvSecondImmediateContactRelationship, vDividerFirstBottom, vDividerFirstContactRelationship,
          vDividerFirstNamePhone, vDividerSecondContactRelationship, vDividerSecondNamePhone,
          vfNotification);
    }
    // Java keeps labels and local variables in separate namespaces, so this String may reuse the
    // block label's name; getResourceName renders the id left by the failed check as
    // package:type/entry, for example ending in id/vf_notification.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and also escapes inflate, since inflate returns bind's result
    // without catching anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

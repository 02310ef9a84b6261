/*
 * Binds BananaContactInfoActivity's address and emergency-contact views with ButterKnife, on top
 * of the parent auth binding. The constructor writes each required view from the given root into
 * an activity field. It attaches debounced click handlers to seven views. Each handler calls a
 * no-argument method on the activity and ignores the clicked view. Three of those views (marital
 * status, province picker and submit button) are looked up only to receive a handler and are never
 * stored on the activity. unbind clears the activity fields, detaches all seven handlers and then
 * calls the parent's unbind. A second unbind call throws.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.banana.modules.auth.BaseAuthActivity_ViewBinding;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public class BananaContactInfoActivity_ViewBinding extends BaseAuthActivity_ViewBinding {
  /**
   * Non-null only while bound; doubles as the guard against calling unbind twice.
   */
  private BananaContactInfoActivity target;

  /**
   * The seven view fields below are held only so unbind can detach their click handlers.
   */
  private View selectFirstContactView;

  private View selectSecondContactView;

  private View firstContactRelationshipView;

  private View secondContactRelationshipView;

  private View maritalStatusView;

  private View selectProvinceView;

  private View submitView;

  /**
   * Convenience constructor: the decor view root covers every view inside the activity's content.
   */
  @UiThread
  public BananaContactInfoActivity_ViewBinding(BananaContactInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaContactInfoActivity_ViewBinding(final BananaContactInfoActivity target,
      View source) {
    // Parent bindings are set up before any of this class's lookups.
    super(target, source);

    this.target = target;

    // Reused for each clickable view so the same reference can be cast, stored and given a
    // listener.
    View view;
    // Plain fields: looked up and cast in one call, with no click handling.
    target.etStreetInfo = Utils.findRequiredViewAsType(source, R.id.et_street_info, "field 'etStreetInfo'", EditText.class);
    target.tvCityInfo = Utils.findRequiredViewAsType(source, R.id.tv_city_info, "field 'tvCityInfo'", TextView.class);
    target.tvImmediateContactRelationship = Utils.findRequiredViewAsType(source, R.id.tv_immediate_contact_relationship, "field 'tvImmediateContactRelationship'", TextView.class);
    target.tvFirstImmediateContact = Utils.findRequiredViewAsType(source, R.id.tv_first_immediate_contact, "field 'tvFirstImmediateContact'", TextView.class);
    target.tvSecondImmediateContactRelationship = Utils.findRequiredViewAsType(source, R.id.tv_second_immediate_contact_relationship, "field 'tvSecondImmediateContactRelationship'", TextView.class);
    target.tvSecondImmediateContact = Utils.findRequiredViewAsType(source, R.id.tv_second_immediate_contact, "field 'tvSecondImmediateContact'", TextView.class);
    // The message names both the field and the handler method, and only appears in the exception
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_select_first_contact, "field 'llSelectFirstContact' and method 'doSelectFirstImmediateContact'");
    target.llSelectFirstContact = Utils.castView(view, R.id.ll_select_first_contact, "field 'llSelectFirstContact'", LinearLayout.class);
    selectFirstContactView = view;
    // Debounced so a quick double tap starts the first-contact picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.doSelectFirstImmediateContact();
      }
    });
    // Second contact picker, wired the same way as the first.
    view = Utils.findRequiredView(source, R.id.ll_select_second_contact, "field 'llSelectSecondContact' and method 'doSelectSecondImmediateContact'");
    target.llSelectSecondContact = Utils.castView(view, R.id.ll_select_second_contact, "field 'llSelectSecondContact'", LinearLayout.class);
    selectSecondContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectSecondImmediateContact();
      }
    });
    target.llFirstContactName = Utils.findRequiredViewAsType(source, R.id.ll_first_contact_name, "field 'llFirstContactName'", LinearLayout.class);
    target.etFirstImmediateContactName = Utils.findRequiredViewAsType(source, R.id.et_first_immediate_contact_name, "field 'etFirstImmediateContactName'", EditText.class);
    target.llFirstContactPhone = Utils.findRequiredViewAsType(source, R.id.ll_first_contact_phone, "field 'llFirstContactPhone'", LinearLayout.class);
    // The phone inputs must be MobileEditText in the layout, or the cast fails while binding.
    target.etFirstImmediateContactPhone = Utils.findRequiredViewAsType(source, R.id.et_first_immediate_contact_phone, "field 'etFirstImmediateContactPhone'", MobileEditText.class);
    target.llSecondContactName = Utils.findRequiredViewAsType(source, R.id.ll_second_contact_name, "field 'llSecondContactName'", LinearLayout.class);
    target.etSecondImmediateContactName = Utils.findRequiredViewAsType(source, R.id.et_second_immediate_contact_name, "field 'etSecondImmediateContactName'", EditText.class);
    target.llSecondContactPhone = Utils.findRequiredViewAsType(source, R.id.ll_second_contact_phone, "field 'llSecondContactPhone'", LinearLayout.class);
    target.etSecondImmediateContactPhone = Utils.findRequiredViewAsType(source, R.id.et_second_immediate_contact_phone, "field 'etSecondImmediateContactPhone'", MobileEditText.class);
    // The relationship rows are stored as fields and also act as click targets for the
    // relationship pickers.
    view = Utils.findRequiredView(source, R.id.ll_first_contact_relationship, "field 'llFirstContactRelationship' and method 'doSelectFirstContactRelationship'");
    target.llFirstContactRelationship = Utils.castView(view, R.id.ll_first_contact_relationship, "field 'llFirstContactRelationship'", LinearLayout.class);
    firstContactRelationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectFirstContactRelationship();
      }
    });
    // Same wiring as the first relationship row, calling the second-contact picker instead.
    view = Utils.findRequiredView(source, R.id.ll_second_contact_relationship, "field 'llSecondContactRelationship' and method 'doSelectSecondContactRelationship'");
    target.llSecondContactRelationship = Utils.castView(view, R.id.ll_second_contact_relationship, "field 'llSecondContactRelationship'", LinearLayout.class);
    secondContactRelationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectSecondContactRelationship();
      }
    });
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tv_basic_info, "field 'tvBasicInfo'", TextView.class);
    target.tvContactInfo = Utils.findRequiredViewAsType(source, R.id.tv_contact_info, "field 'tvContactInfo'", TextView.class);
    // There is no activity field for this row, so the message names only the method; the view is
    // kept just to receive a listener.
    view = Utils.findRequiredView(source, R.id.ll_marital_status, "method 'selectMaritalStatus'");
    maritalStatusView = view;
    // Opens marital-status selection; debounced like the other pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMaritalStatus();
      }
    });
    // Province, city and district row: handler only, with no activity field.
    view = Utils.findRequiredView(source, R.id.ll_select_province, "method 'selectProvinceCityDistrict'");
    selectProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProvinceCityDistrict();
      }
    });
    // The submit button is bound only for its click; the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'uploadAddressInfo'");
    submitView = view;
    // Debouncing here stops a rapid double tap from calling uploadAddressInfo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadAddressInfo();
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy lets the field be cleared first while the activity's fields are still reachable.
    BananaContactInfoActivity target = this.target;
    // Reached on a second unbind, after the first call nulled the field.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields releases the layout's views; after this the activity must not touch
    // them.
    target.etStreetInfo = null;
    target.tvCityInfo = null;
    target.tvImmediateContactRelationship = null;
    target.tvFirstImmediateContact = null;
    target.tvSecondImmediateContactRelationship = null;
    target.tvSecondImmediateContact = null;
    target.llSelectFirstContact = null;
    target.llSelectSecondContact = null;
    target.llFirstContactName = null;
    target.etFirstImmediateContactName = null;
    target.llFirstContactPhone = null;
    target.etFirstImmediateContactPhone = null;
    target.llSecondContactName = null;
    target.etSecondImmediateContactName = null;
    target.llSecondContactPhone = null;
    target.etSecondImmediateContactPhone = null;
    target.llFirstContactRelationship = null;
    target.llSecondContactRelationship = null;
    target.tvMaritalStatus = null;
    target.tvBasicInfo = null;
    target.tvContactInfo = null;

    // Each clickable view has its listener removed before the reference is dropped, because the
    // anonymous handlers hold the activity.
    selectFirstContactView.setOnClickListener(null);
    selectFirstContactView = null;
    selectSecondContactView.setOnClickListener(null);
    selectSecondContactView = null;
    firstContactRelationshipView.setOnClickListener(null);
    firstContactRelationshipView = null;
    secondContactRelationshipView.setOnClickListener(null);
    secondContactRelationshipView = null;
    // These last three views have no activity field, so this is the only place their listeners are
    // released.
    maritalStatusView.setOnClickListener(null);
    maritalStatusView = null;
    selectProvinceView.setOnClickListener(null);
    selectProvinceView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent unbinds last, in reverse order of construction.
    super.unbind();
  }
}

/*
 * Shows a coupon notice with a phone number, coupon amount and validity period. The Builder
 * gathers these values and a negative-click listener. build hands them to a new dialog with the
 * fixed id "dialog_home_coupon", and initData later writes them into the three bound text views.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanvano.generalloanlib.R;

public class CouponDialog extends BaseDialogV1 {

  @BindView(4915)
  TextView tvPhoneNumber;
  @BindView(4866)
  TextView tvCouponAmount;
  @BindView(4867)
  TextView tvCouponValidity;

  /**
   * Held here until initData copies them into the text views.
   */
  private String phoneNumber;
  private String couponAmount;
  private String couponValidity;

  public static class Builder {
    private Context context;

    private String phoneNumber;
    private String couponAmount;
    private String couponValidity;

    private BaseDialog.OnClickListener negativeClickListener;

    public Builder(Context context) {
      this.context = context;
    }

    public CouponDialog.Builder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public CouponDialog.Builder setCouponAmount(String couponAmount) {
      this.couponAmount = couponAmount;
      return this;
    }

    public CouponDialog.Builder setCouponValidity(String couponValidity) {
      this.couponValidity = couponValidity;
      return this;
    }

    public CouponDialog.Builder setOnNegativeClickListener(BaseDialog.OnClickListener listener) {
      this.negativeClickListener = listener;
      return this;
    }

    public CouponDialog build() {
      CouponDialog couponDialog = new CouponDialog(context);
      couponDialog.id = "dialog_home_coupon";
      // setData only stores the strings; nothing reaches the views until initData.
      couponDialog.setData(phoneNumber, couponAmount, couponValidity);
      couponDialog.setOnNegativeClickListener(negativeClickListener);
      return couponDialog;
    }

    /**
     * Builds and shows in one step; each call makes a new dialog.
     */
    public void show() {
      build().show();
    }
  }

  private CouponDialog(@NonNull Context context) {
    // Applies the CommonAlertDialog theme to every instance.
    super(context, R.style.CommonAlertDialog);
  }

  private void setData(String phoneNumber, String couponAmount, String couponValidity) {
    this.phoneNumber = phoneNumber;
    this.couponAmount = couponAmount;
    this.couponValidity = couponValidity;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.dialog_receive_coupon;
  }

  @Override
  protected void initData() {
    // Each line is written only when its value is non-empty, so a missing value leaves the
    // layout's own text; for example, amount "50" becomes "现金券：50" (cash coupon: 50).
    if (!TextUtils.isEmpty(phoneNumber)) {
      tvPhoneNumber.setText(String.format("手机号：%s", phoneNumber));
    }
    if (!TextUtils.isEmpty(couponAmount)) {
      tvCouponAmount.setText(String.format("现金券：%s", couponAmount));
    }
    if (!TextUtils.isEmpty(couponValidity)) {
      tvCouponValidity.setText(String.format("有效期：%s", couponValidity));
    }
  }
}

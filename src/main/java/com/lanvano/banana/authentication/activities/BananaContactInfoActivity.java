package com.lanvano.banana.authentication.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.authentication.contact.AddressSelectDialog;
import com.lanvano.banana.authentication.contact.AreaTree;
import com.lanvano.banana.authentication.contact.BananaPersonalInfoCache;
import com.lanvano.banana.models.ContactVO;
import com.lanvano.banana.models.YqdAddressInfo;
import com.lanvano.banana.models.response.AreaResponse;
import com.lanvano.banana.modules.auth.BaseAuthActivity;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.Contact;
import com.lanvano.generalloanlib.models.MaritalStatus;
import com.lanvano.generalloanlib.models.RefreshAuthExptEnum;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.widgets.dialog.BottomCommonOptionSelectDialog;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人信息与紧急联系人：婚姻状况、居住地址（省市区 + 详细地址）、两位紧急联系人（关系、姓名、手机号，可从通讯录选取），
 * 提交后进入下一认证步骤。backFill 为 true 时用上次填写的信息回填。
 */
@Route(path = "/auth/contactInfo")
public class BananaContactInfoActivity extends BaseAuthActivity {

    /** 认证步骤号，也是返回挽留弹窗的 key */
    private static final String AUTH_STEP = "16";
    private static final String EXTRA_BACK_FILL = "backFill";
    private static final String EXTRA_REFRESH_TYPE = "refreshAuthInfoType";
    private static final int REQUEST_FIRST_CONTACT = 1601;
    private static final int REQUEST_SECOND_CONTACT = 1602;
    /** YqdSelectContactsActivity 选中联系人时的结果码 */
    private static final int RESULT_CONTACT_SELECTED = 2001;

    private static final List<CommonOption> RELATIONSHIPS = Arrays.asList(
            new CommonOption("父母", "PARENT"),
            new CommonOption("配偶", "SPOUSE"),
            new CommonOption("子女", "CHILD"),
            new CommonOption("兄弟姐妹", "SIBLING"),
            new CommonOption("朋友", "FRIEND"),
            new CommonOption("同事", "COLLEAGUE"));

    EditText etStreetInfo;
    TextView tvCityInfo;
    TextView tvImmediateContactRelationship;
    TextView tvFirstImmediateContact;
    TextView tvSecondImmediateContactRelationship;
    TextView tvSecondImmediateContact;
    LinearLayout llSelectFirstContact;
    LinearLayout llSelectSecondContact;
    LinearLayout llFirstContactName;
    EditText etFirstImmediateContactName;
    LinearLayout llFirstContactPhone;
    MobileEditText etFirstImmediateContactPhone;
    LinearLayout llSecondContactName;
    EditText etSecondImmediateContactName;
    LinearLayout llSecondContactPhone;
    MobileEditText etSecondImmediateContactPhone;
    LinearLayout llFirstContactRelationship;
    LinearLayout llSecondContactRelationship;
    TextView tvMaritalStatus;
    TextView tvBasicInfo;
    TextView tvContactInfo;

    private boolean backFill;
    @Nullable
    private RefreshAuthExptEnum refreshAuthInfoType;
    private AddressSelectDialog addressDialog;
    private String province;
    private String city;
    private String district;
    private CommonOption marital;
    private CommonOption firstRelation;
    private CommonOption secondRelation;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BananaContactInfoActivity.class));
    }

    public static void startWithBackFill(Context context, boolean backFill, @Nullable RefreshAuthExptEnum refreshAuthInfoType) {
        Intent intent = new Intent(context, BananaContactInfoActivity.class);
        intent.putExtra(EXTRA_BACK_FILL, backFill);
        intent.putExtra(EXTRA_REFRESH_TYPE, refreshAuthInfoType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_contact_info;
    }

    @Override
    protected boolean handleIntent() {
        backFill = getIntent().getBooleanExtra(EXTRA_BACK_FILL, false);
        refreshAuthInfoType = (RefreshAuthExptEnum) getIntent().getSerializableExtra(EXTRA_REFRESH_TYPE);
        return super.handleIntent();
    }

    @Override
    protected void initView() {
        super.initView();
        setToolbarTitle(refreshAuthInfoType == null ? "个人信息" : "更新个人信息");
        addressDialog = new AddressSelectDialog(this);
        addressDialog.setTitle("省市区选择");
        addressDialog.setListener(this::onAddressSelected);
        if (backFill) {
            fillFrom(BananaPersonalInfoCache.getInstance());
        }
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        apiHelper.getRetrofitApiHelper().getAreaTree().subscribe(new YqdObserver<AreaResponse>(this) {
            @Override
            public void onSuccess(AreaResponse response) {
                dismissLoadingDialog();
                if (response.body != null) {
                    addressDialog.setAreaTree(new AreaTree(response.body));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene, AUTH_STEP,
                apiHelper.getRetrofitApiHelper().getAuthBackDialogInfo(AUTH_STEP, userGlobal.authScene));
    }

    private void fillFrom(@Nullable BananaPersonalInfoCache cache) {
        if (cache == null) {
            return;
        }
        if (cache.getNewProvince() != null && cache.getNewCity() != null && cache.getNewDistrict() != null) {
            onAddressSelected(cache.getNewProvince(), cache.getNewCity(), cache.getNewDistrict());
        }
        if (cache.getNewStreet() != null) {
            etStreetInfo.setText(cache.getNewStreet());
        }
        if (cache.getNewMarital() != null) {
            onMaritalSelected(cache.getNewMarital());
        }
        ContactVO first = cache.getNewFirstContact();
        if (first != null) {
            fillContact(first, etFirstImmediateContactName, etFirstImmediateContactPhone);
            if (first.getRelation() != null) {
                firstRelation = first.getRelation();
                tvImmediateContactRelationship.setText(firstRelation.label);
            }
        }
        ContactVO second = cache.getNewSecondContact();
        if (second != null) {
            fillContact(second, etSecondImmediateContactName, etSecondImmediateContactPhone);
            if (second.getRelation() != null) {
                secondRelation = second.getRelation();
                tvSecondImmediateContactRelationship.setText(secondRelation.label);
            }
        }
    }

    private static void fillContact(ContactVO contact, EditText name, EditText phone) {
        if (contact.getName() != null) {
            name.setText(contact.getName());
        }
        if (contact.getPhone() != null) {
            phone.setText(contact.getPhone());
        }
    }

    public void doSelectFirstImmediateContact() {
        startActivityForResult(new Intent(this, YqdSelectContactsActivity.class), REQUEST_FIRST_CONTACT);
    }

    public void doSelectSecondImmediateContact() {
        startActivityForResult(new Intent(this, YqdSelectContactsActivity.class), REQUEST_SECOND_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CONTACT_SELECTED || data == null) {
            return;
        }
        Contact contact = data.getParcelableExtra("contactSelected");
        if (contact == null) {
            return;
        }
        if (requestCode == REQUEST_FIRST_CONTACT) {
            etFirstImmediateContactName.setText(contact.name);
            etFirstImmediateContactPhone.setText(contact.phoneNumber);
        } else if (requestCode == REQUEST_SECOND_CONTACT) {
            etSecondImmediateContactName.setText(contact.name);
            etSecondImmediateContactPhone.setText(contact.phoneNumber);
        }
    }

    public void doSelectFirstContactRelationship() {
        showOptions("与联系人一的关系", RELATIONSHIPS, option -> {
            firstRelation = option;
            tvImmediateContactRelationship.setText(option.label);
        });
    }

    public void doSelectSecondContactRelationship() {
        showOptions("与联系人二的关系", RELATIONSHIPS, option -> {
            secondRelation = option;
            tvSecondImmediateContactRelationship.setText(option.label);
        });
    }

    public void selectMaritalStatus() {
        List<CommonOption> options = new ArrayList<>();
        options.add(new CommonOption("已婚", MaritalStatus.MARRIED.getCode()));
        options.add(new CommonOption("未婚", MaritalStatus.UNMARRIED.getCode()));
        options.add(new CommonOption("离异", MaritalStatus.DIVORCE.getCode()));
        showOptions("婚姻状况", options, this::onMaritalSelected);
    }

    private void onMaritalSelected(CommonOption option) {
        // A cached option may carry only the code, so the label is looked up again.
        for (MaritalStatus status : MaritalStatus.values()) {
            if (status.getCode().equals(option.value)) {
                marital = new CommonOption(status == MaritalStatus.MARRIED ? "已婚" : status == MaritalStatus.UNMARRIED ? "未婚" : "离异", option.value);
                tvMaritalStatus.setText(marital.label);
            }
        }
    }

    private void showOptions(String title, List<CommonOption> options, BottomCommonOptionSelectDialog.OnItemSelectListener listener) {
        BottomCommonOptionSelectDialog dialog = new BottomCommonOptionSelectDialog(this, options);
        dialog.setTitle(title);
        dialog.setOnItemSelectListener(listener);
        dialog.show();
    }

    public void selectProvinceCityDistrict() {
        if (addressDialog.getAreaTree().isEmpty()) {
            // The list is not here yet; it is fetched again and the user taps once more.
            initData();
            return;
        }
        addressDialog.showWithSelection(province, city, district);
    }

    private void onAddressSelected(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        tvCityInfo.setTextColor(ContextCompat.getColor(this, R.color.light_grey101));
        tvCityInfo.setText(String.format("%s %s %s", province, city, district));
    }

    public void uploadAddressInfo() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        String message = checkForm();
        if (message != null) {
            BaseUtils.showToast(this, message);
            return;
        }
        YqdAddressInfo info = buildAddressInfo();
        showLoadingDialog();
        apiHelper.getRetrofitApiHelper().uploadContactInfo(gson.toJson(info)).subscribe(new YqdObserver<YqdBaseResponse>(this) {
            @Override
            public void onSuccess(YqdBaseResponse response) {
                dismissLoadingDialog();
                saveCache();
                authHelper.get().continueAuth(BananaContactInfoActivity.this, BananaContactInfoActivity.this::finish);
            }
        });
    }

    /** The first thing missing or wrong in the form, or null. */
    @Nullable
    private String checkForm() {
        if (marital == null) {
            return "请选择婚姻状况";
        }
        if (province == null) {
            return "请选择省市区";
        }
        if (TextUtils.getTrimmedLength(etStreetInfo.getText()) == 0) {
            return "请填写详细地址";
        }
        String first = checkContact(firstRelation, etFirstImmediateContactName, etFirstImmediateContactPhone, "联系人一");
        if (first != null) {
            return first;
        }
        String second = checkContact(secondRelation, etSecondImmediateContactName, etSecondImmediateContactPhone, "联系人二");
        if (second != null) {
            return second;
        }
        String firstPhone = etFirstImmediateContactPhone.getTrimmedText();
        if (firstPhone.equals(etSecondImmediateContactPhone.getTrimmedText())) {
            return "两位联系人的手机号不能相同";
        }
        if (firstPhone.equals(userGlobal.mobileNumber) || etSecondImmediateContactPhone.getTrimmedText().equals(userGlobal.mobileNumber)) {
            return "联系人手机号不能是本人手机号";
        }
        return null;
    }

    @Nullable
    private static String checkContact(@Nullable CommonOption relation, EditText name, MobileEditText phone, String which) {
        if (relation == null) {
            return "请选择与" + which + "的关系";
        }
        if (TextUtils.getTrimmedLength(name.getText()) == 0) {
            return "请填写" + which + "的姓名";
        }
        String mobile = phone.getTrimmedText();
        if (mobile.length() != 11 || !mobile.startsWith("1")) {
            return "请填写" + which + "正确的手机号";
        }
        return null;
    }

    private YqdAddressInfo buildAddressInfo() {
        YqdAddressInfo info = new YqdAddressInfo();
        info.marryStatus = marital.value;
        info.addressProvince = province;
        info.addressCity = city;
        info.addressDistrict = district;
        info.addressDetail = etStreetInfo.getText().toString().trim();
        info.immediateContact.name = etFirstImmediateContactName.getText().toString().trim();
        info.immediateContact.mobilePhoneNo = etFirstImmediateContactPhone.getTrimmedText();
        info.immediateContact.relationship = firstRelation.value;
        info.secondImmediateContact.name = etSecondImmediateContactName.getText().toString().trim();
        info.secondImmediateContact.mobilePhoneNo = etSecondImmediateContactPhone.getTrimmedText();
        info.secondImmediateContact.relationship = secondRelation.value;
        return info;
    }

    private void saveCache() {
        BananaPersonalInfoCache cache = BananaPersonalInfoCache.getInstance();
        if (cache == null) {
            cache = new BananaPersonalInfoCache();
        }
        cache.setProvince(province);
        cache.setCity(city);
        cache.setDistrict(district);
        cache.setStreet(etStreetInfo.getText().toString().trim());
        cache.setMarital(marital);
        cache.setFirstContact(new ContactVO(etFirstImmediateContactName.getText().toString().trim(),
                etFirstImmediateContactPhone.getTrimmedText(), firstRelation));
        cache.setSecondContact(new ContactVO(etSecondImmediateContactName.getText().toString().trim(),
                etSecondImmediateContactPhone.getTrimmedText(), secondRelation));
        cache.save();
    }

}

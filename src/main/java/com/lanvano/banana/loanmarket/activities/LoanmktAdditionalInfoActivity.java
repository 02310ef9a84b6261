package com.lanvano.banana.loanmarket.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldevio.android.bananalibrary.net.ApiErrorException;
import com.lanvano.banana.R;
import com.lanvano.banana.authentication.activities.YqdSelectContactsActivity;
import com.lanvano.banana.loanmarket.utils.LoanMktAuthHelper;
import com.lanvano.banana.models.response.AreaResponse;
import com.lanvano.generalloanlib.databinding.LoanmktItemEmailOptionBinding;
import com.lanvano.generalloanlib.databinding.LoanmktItemRadioOptionBinding;
import com.lanvano.generalloanlib.databinding.LoanmktItemSelectOptionBinding;
import com.lanvano.generalloanlib.databinding.LoanmktItemTextOptionBinding;
import com.lanvano.generalloanlib.infrastructure.PageRoutes;
import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.Contact;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.widgets.dialog.Bottom2ColumnsSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.Bottom3ColumnsSelectDialog;
import com.lanvano.generalloanlib.widgets.dialog.BottomCommonOptionSelectDialog;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.loanmarketsdk.models.LoanMktAdditionalCombineData;
import com.lanvano.loanmarketsdk.models.LoanMktCertSource;
import com.lanvano.loanmarketsdk.models.LoanMktCertType;
import com.lanvano.loanmarketsdk.models.LoanMktContractType;
import com.lanvano.loanmarketsdk.models.LoanMktOptionFieldResponse;
import com.lanvano.loanmarketsdk.models.LoanmktSupplementOptions;
import com.lanvano.loanmarketsdk.models.LoanmktSupplementOptionsResult;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetContractResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetSupplementResponse;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * 贷超补充信息：居住地址与居住时长、两位紧急联系人、借款用途和产品要求的补充项。提交后继续该产品的认证。
 */
@Route(path = PageRoutes.LoanMarket.AUTH_ADDITIONAL_INFO)
public class LoanmktAdditionalInfoActivity extends LoanMktBaseActivity implements Bottom3ColumnsSelectDialog.OnSelectedListener {

    private static final String PRODUCT_ID_KEY = "productId";
    private static final int REQUEST_FIRST_CONTACT = 1001;
    private static final int REQUEST_SECOND_CONTACT = 1002;

    TextView tvAddressLabel;
    LinearLayout llSelectProvinceCityDistrict;
    LinearLayout llResidenceDuration;
    LinearLayout llAddressDetail;
    EditText etStreetInfo;
    TextView tvCityInfo;
    TextView tvFirstImmediateContactRelationship;
    TextView tvFirstImmediateContact;
    TextView tvSecondImmediateContactRelationship;
    TextView tvSecondImmediateContact;
    TextView tvResidenceDuration;
    LinearLayout llFirstContactRelationship;
    LinearLayout llSecondContactRelationship;
    LinearLayout llOptionsSupplement;
    TextView tvContract;
    CheckBox cbContract;
    LinearLayout llContractContainer;
    TextView tvSupplementLabel;
    LinearLayout llLoanUse;
    TextView tvLoanUse;
    TextView tvWarning;
    TextView tvPrivacyDataNotice;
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

    private String productId;
    private LoanMktAdditionalCombineData pageData;
    private LoanMktOptionFieldResponse optionField;
    private final List<LoanmktSupplementOptionsResult> optionResults = new ArrayList<>();

    private Bottom3ColumnsSelectDialog cityDialog;
    private Bottom2ColumnsSelectDialog residenceDialog;
    private String province;
    private String city;
    private String district;
    private Integer yearOfResidence;
    private Integer monthOfResidence;
    private String firstRelationship;
    private String secondRelationship;
    private String loanUse;

    public static void start(Activity activity, String productId) {
        Intent intent = new Intent(activity, LoanmktAdditionalInfoActivity.class);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        activity.startActivity(intent);
    }

    @Override
    protected boolean handleIntent() {
        productId = getIntent().getStringExtra(PRODUCT_ID_KEY);
        return !TextUtils.isEmpty(productId);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mkt_additional_info;
    }

    @Override
    protected void initView() {
        cityDialog = new Bottom3ColumnsSelectDialog(this);
        cityDialog.setTitle("省市区选择");

        List<String> years = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            years.add(i + "年");
        }
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add(i + "个月");
        }
        residenceDialog = new Bottom2ColumnsSelectDialog(this, years, months);
        residenceDialog.setTitle("居住时长");
        residenceDialog.setOnSelectedListener((year, month) -> showResidence(year, month));

        tvPrivacyDataNotice.setOnClickListener(view ->
                PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(this, "CONTACT_INFO_EXPLAIN"));
        TextPromptUtils.fetchTextPrompt(this, this::showWarning);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        loadPageData();
        loadOptionField();
        loadContracts();
        loadAreaTree();
    }

    private void showWarning(TextPrompt textPrompt) {
        if (textPrompt != null && textPrompt.braavosContactInformation != null
                && !TextUtils.isEmpty(textPrompt.braavosContactInformation.bottom)) {
            tvWarning.setText(textPrompt.braavosContactInformation.bottom);
            tvWarning.setVisibility(View.VISIBLE);
        } else {
            tvWarning.setVisibility(View.GONE);
        }
    }

    /**
     * A missing body or a failed status of any one of the four answers ends the whole load, as in
     * the liveness pre-check of the ID card page.
     */
    private static <T extends YqdBaseResponse> T bodyOf(Response<T> response) throws Exception {
        T body = response.body();
        if (body == null) {
            throw new ConnectException();
        } else if (!body.isSuccess()) {
            throw new ApiErrorException(body);
        }
        return body;
    }

    private void loadPageData() {
        Observable.zip(
                mktApiHelper.getRetrofitApiHelper().getLoanUse(),
                mktApiHelper.getRetrofitApiHelper().getRelationshipList(),
                mktApiHelper.getRetrofitApiHelper().getOptionSupplement(productId),
                mktApiHelper.getRetrofitApiHelper().getSupplement(),
                (loanUses, relationships, options, supplement) -> {
                    LoanMktAdditionalCombineData data = new LoanMktAdditionalCombineData();
                    data.loanUseResponse = bodyOf(loanUses);
                    data.relationshipListResponse = bodyOf(relationships);
                    data.supplementOptionsResponse = bodyOf(options);
                    data.supplementResponse = bodyOf(supplement);
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoanMktAdditionalCombineData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LoanMktAdditionalCombineData data) {
                        dismissLoadingDialog();
                        showPageData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        LoanmktAdditionalInfoActivity.this.onError(null, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadOptionField() {
        mktApiHelper.getRetrofitApiHelper()
                .getOptionField(productId, LoanMktCertType.SUPPLEMENT.name(), LoanMktCertSource.NORMAL.name())
                .subscribe(new YqdObserver<LoanMktOptionFieldResponse>(this) {
                    @Override
                    public void onSuccess(LoanMktOptionFieldResponse response) {
                        showOptionFields(response);
                    }
                });
    }

    private void loadContracts() {
        mktApiHelper.getRetrofitApiHelper()
                .getContractPage(productId, LoanMktContractType.SUPPLEMENT_INFO.name())
                .subscribe(new YqdObserver<LoanMktGetContractResponse>(this) {
                    @Override
                    public void onSuccess(LoanMktGetContractResponse response) {
                        showContracts(response.body);
                    }
                });
    }

    private void loadAreaTree() {
        apiHelper.getRetrofitApiHelper().getAreaTree()
                .subscribe(new YqdObserver<AreaResponse>(this) {
                    @Override
                    public void onSuccess(AreaResponse response) {
                        if (response.body != null) {
                            setAreaTree(response.body);
                        }
                    }
                });
    }

    /**
     * Address and residence rows show only when the product asks for them; until its answer comes
     * they stay hidden and are not checked on submit.
     */
    private void showOptionFields(LoanMktOptionFieldResponse response) {
        optionField = response;
        int address = response.isShowAddress() ? View.VISIBLE : View.GONE;
        tvAddressLabel.setVisibility(address);
        llSelectProvinceCityDistrict.setVisibility(address);
        llAddressDetail.setVisibility(response.isShowAddressDetail() ? View.VISIBLE : View.GONE);
        llResidenceDuration.setVisibility(response.isShowResidenceDuration() ? View.VISIBLE : View.GONE);
    }

    private void showContracts(LoanMktGetContractResponse.Body body) {
        if (body == null || CollectionUtils.isEmpty(body.contractNameIndexDataList)) {
            llContractContainer.setVisibility(View.GONE);
            return;
        }
        List<String> names = new ArrayList<>();
        StringBuilder text = new StringBuilder("我已阅读并同意");
        for (LoanMktGetContractResponse.Contract contract : body.contractNameIndexDataList) {
            names.add(contract.name);
            text.append(contract.name);
        }
        SpannableString span = SpannableUtils.createClickableMatches(text.toString(), names,
                ContextCompat.getColor(this, R.color.c_4e37e6), index -> jumpToWebPage(body.directUrl));
        tvContract.setText(span);
        tvContract.setMovementMethod(LinkMovementMethod.getInstance());
        cbContract.setChecked(body.checked);
        llContractContainer.setVisibility(View.VISIBLE);
    }

    /** Province to its cities (each a one-entry map of city to districts), flattened for the dialog's three columns. */
    private void setAreaTree(Map<String, ArrayList<HashMap<String, ArrayList<String>>>> areaTree) {
        String[] provinces = areaTree.keySet().toArray(new String[0]);
        Map<String, String[]> citiesMap = new HashMap<>();
        Map<String, String[]> districtsMap = new HashMap<>();
        for (Map.Entry<String, ArrayList<HashMap<String, ArrayList<String>>>> province : areaTree.entrySet()) {
            List<String> cities = new ArrayList<>();
            for (HashMap<String, ArrayList<String>> cityMap : province.getValue() == null
                    ? new ArrayList<HashMap<String, ArrayList<String>>>() : province.getValue()) {
                for (Map.Entry<String, ArrayList<String>> city : cityMap.entrySet()) {
                    cities.add(city.getKey());
                    districtsMap.put(city.getKey(), city.getValue().toArray(new String[0]));
                }
            }
            citiesMap.put(province.getKey(), cities.toArray(new String[0]));
        }
        cityDialog.setData(provinces, citiesMap, districtsMap);
    }

    private void showPageData(LoanMktAdditionalCombineData data) {
        pageData = data;
        LoanMktGetSupplementResponse.Body saved = data.supplementResponse.body;
        if (saved != null) {
            if (saved.addressProvince != null) {
                onSelected(saved.addressProvince, saved.addressCity, saved.addressDistrict);
            }
            etStreetInfo.setText(saved.addressDetail);
            if (saved.yearOfResidence != null) {
                showResidence(saved.yearOfResidence, saved.monthOfResidence == null ? 0 : saved.monthOfResidence);
            }
            loanUse = saved.loanUse;
            tvLoanUse.setText(labelOf(data.loanUseResponse.body, saved.loanUse));
            if (saved.immediateContact != null) {
                firstRelationship = saved.immediateContact.relationship;
                tvFirstImmediateContactRelationship.setText(labelOf(data.relationshipListResponse.body.first, firstRelationship));
                showContact(etFirstImmediateContactName, etFirstImmediateContactPhone, tvFirstImmediateContact,
                        saved.immediateContact.name, saved.immediateContact.mobilePhoneNo);
            }
            if (saved.secondImmediateContact != null) {
                secondRelationship = saved.secondImmediateContact.relationship;
                tvSecondImmediateContactRelationship.setText(labelOf(data.relationshipListResponse.body.second, secondRelationship));
                showContact(etSecondImmediateContactName, etSecondImmediateContactPhone, tvSecondImmediateContact,
                        saved.secondImmediateContact.name, saved.secondImmediateContact.mobilePhoneNo);
            }
        }
        showOptions(data.supplementOptionsResponse.body, saved == null ? null : saved.optionInfo);
    }

    private static String labelOf(List<CommonOption> options, String value) {
        if (options != null && value != null) {
            for (CommonOption option : options) {
                if (value.equals(option.value)) {
                    return option.label;
                }
            }
        }
        return "";
    }

    private void showResidence(int year, int month) {
        yearOfResidence = year;
        monthOfResidence = month;
        tvResidenceDuration.setText(year + "年 " + month + "个月");
    }

    private void showContact(EditText etName, EditText etPhone, TextView tvContact, String name, String mobile) {
        etName.setText(name);
        etPhone.setText(mobile);
        tvContact.setText(String.format("%s %s", name == null ? "" : name, mobile == null ? "" : mobile));
    }

    private void showOptions(List<LoanmktSupplementOptions> options, Map<String, String> answers) {
        llOptionsSupplement.removeAllViews();
        optionResults.clear();
        if (options != null) {
            for (LoanmktSupplementOptions option : options) {
                LoanmktSupplementOptionsResult result = createOptionView(option);
                if (result != null) {
                    result.setLoanmktSupplementOptions(option);
                    result.resultStr = answers == null ? null : answers.get(option.key);
                    ((OptionView) result).bind(option);
                    optionResults.add(result);
                    llOptionsSupplement.addView(result.getView());
                }
            }
        }
        tvSupplementLabel.setVisibility(optionResults.isEmpty() ? View.GONE : View.VISIBLE);
        llOptionsSupplement.setVisibility(optionResults.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Questions of a type this page has no view for are left out. */
    private LoanmktSupplementOptionsResult createOptionView(LoanmktSupplementOptions option) {
        LayoutInflater inflater = LayoutInflater.from(this);
        if ("TEXT".equals(option.type)) {
            return new TextOption(LoanmktItemTextOptionBinding.inflate(inflater, llOptionsSupplement, false));
        } else if ("EMAIL".equals(option.type)) {
            return new EmailOption(LoanmktItemEmailOptionBinding.inflate(inflater, llOptionsSupplement, false));
        } else if ("SELECT".equals(option.type)) {
            return new SelectOption(LoanmktItemSelectOptionBinding.inflate(inflater, llOptionsSupplement, false));
        } else if ("RADIO".equals(option.type)) {
            return new RadioOption(LoanmktItemRadioOptionBinding.inflate(inflater, llOptionsSupplement, false));
        }
        return null;
    }

    private interface OptionView {
        void bind(LoanmktSupplementOptions option);
    }

    /** A typed answer: required ones must be filled, and a filled one must match the question's pattern. */
    private abstract static class InputOption extends LoanmktSupplementOptionsResult implements OptionView {
        abstract EditText input();

        @Override
        public boolean checkFinish() {
            resultStr = input().getText().toString().trim();
            if (TextUtils.isEmpty(resultStr)) {
                return !optionInResult.required;
            }
            return TextUtils.isEmpty(optionInResult.regex) || Pattern.compile(optionInResult.regex).matcher(resultStr).matches();
        }

        @Override
        public Object getUploadObj() {
            return resultStr;
        }

        void bindInput(TextView title, View redPoint, LoanmktSupplementOptions option) {
            title.setText(option.desc);
            redPoint.setVisibility(option.required ? View.VISIBLE : View.GONE);
            input().setHint(option.defaultRemind);
            input().setText(resultStr);
        }
    }

    private static final class TextOption extends InputOption {
        private final LoanmktItemTextOptionBinding binding;

        TextOption(LoanmktItemTextOptionBinding binding) {
            this.binding = binding;
        }

        @Override
        EditText input() {
            return binding.etOptionContent;
        }

        @Override
        public void bind(LoanmktSupplementOptions option) {
            bindInput(binding.tvTitle, binding.vRedpoint, option);
        }

        @Override
        public View getView() {
            return binding.getRoot();
        }
    }

    private static final class EmailOption extends InputOption {
        private final LoanmktItemEmailOptionBinding binding;

        EmailOption(LoanmktItemEmailOptionBinding binding) {
            this.binding = binding;
        }

        @Override
        EditText input() {
            return binding.autoTvOptionContent;
        }

        @Override
        public void bind(LoanmktSupplementOptions option) {
            bindInput(binding.tvTitle, binding.vRedpoint, option);
        }

        @Override
        public View getView() {
            return binding.getRoot();
        }
    }

    /** A choice from the question's labels, picked in the bottom dialog; the code is sent. */
    private final class SelectOption extends LoanmktSupplementOptionsResult implements OptionView {
        private final LoanmktItemSelectOptionBinding binding;

        SelectOption(LoanmktItemSelectOptionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void bind(LoanmktSupplementOptions option) {
            binding.tvTitle.setText(option.desc);
            binding.vRedpoint.setVisibility(option.required ? View.VISIBLE : View.GONE);
            binding.tvLoanUse.setHint(option.defaultRemind);
            binding.tvLoanUse.setText(labelOf(option.getCommonOption(), resultStr));
            binding.getRoot().setOnClickListener(view -> {
                if (option.getCommonOption() == null) {
                    return;
                }
                BottomCommonOptionSelectDialog dialog = new BottomCommonOptionSelectDialog(LoanmktAdditionalInfoActivity.this,
                        option.getCommonOption());
                dialog.setTitle(option.desc);
                dialog.setOnItemSelectListener(item -> {
                    resultStr = item.value;
                    binding.tvLoanUse.setText(item.label);
                });
                dialog.show();
            });
        }

        @Override
        public boolean checkFinish() {
            return !TextUtils.isEmpty(resultStr) || !optionInResult.required;
        }

        @Override
        public Object getUploadObj() {
            return resultStr;
        }

        @Override
        public View getView() {
            return binding.getRoot();
        }
    }

    /** A choice from the question's labels as radio buttons; the code is sent. */
    private final class RadioOption extends LoanmktSupplementOptionsResult implements OptionView {
        private final LoanmktItemRadioOptionBinding binding;

        RadioOption(LoanmktItemRadioOptionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void bind(LoanmktSupplementOptions option) {
            binding.tvTitle.setText(option.desc);
            binding.vRedpoint.setVisibility(option.required ? View.VISIBLE : View.GONE);
            List<CommonOption> labels = option.getCommonOption();
            for (int i = 0; labels != null && i < labels.size(); i++) {
                CommonOption label = labels.get(i);
                RadioButton button = new RadioButton(LoanmktAdditionalInfoActivity.this);
                button.setId(View.generateViewId());
                button.setText(label.label);
                button.setTag(label.value);
                binding.rgItemRadio.addView(button);
                button.setChecked(label.value.equals(resultStr));
            }
            binding.rgItemRadio.setOnCheckedChangeListener((group, checkedId) -> {
                View checked = group.findViewById(checkedId);
                resultStr = checked == null ? null : (String) checked.getTag();
            });
        }

        @Override
        public boolean checkFinish() {
            return !TextUtils.isEmpty(resultStr) || !optionInResult.required;
        }

        @Override
        public Object getUploadObj() {
            return resultStr;
        }

        @Override
        public View getView() {
            return binding.getRoot();
        }
    }

    public void selectProvinceCityDistrict() {
        if (cityDialog.isDataValid()) {
            cityDialog.setOnSelectedListener(this);
            cityDialog.show();
        } else {
            showLoadingDialog();
            apiHelper.getRetrofitApiHelper().getAreaTree()
                    .subscribe(new YqdObserver<AreaResponse>(this) {
                        @Override
                        public void onSuccess(AreaResponse response) {
                            dismissLoadingDialog();
                            if (response.body != null) {
                                setAreaTree(response.body);
                            }
                        }
                    });
        }
    }

    @Override
    public void onSelected(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        tvCityInfo.setText(String.format("%s %s %s", province, city == null ? "" : city, district == null ? "" : district));
    }

    public void doSelectYearOfResidence() {
        if (!BaseUtils.isFastClick()) {
            residenceDialog.show();
        }
    }

    public void doSelectFirstContactRelationship() {
        if (pageData != null && !BaseUtils.isFastClick()) {
            showOptionDialog("与第一联系人关系", pageData.relationshipListResponse.body.first, item -> {
                firstRelationship = item.value;
                tvFirstImmediateContactRelationship.setText(item.label);
            });
        }
    }

    public void doSelectSecondContactRelationship() {
        if (pageData != null && !BaseUtils.isFastClick()) {
            showOptionDialog("与第二联系人关系", pageData.relationshipListResponse.body.second, item -> {
                secondRelationship = item.value;
                tvSecondImmediateContactRelationship.setText(item.label);
            });
        }
    }

    public void onLoanUseClicked() {
        if (pageData != null && !BaseUtils.isFastClick()) {
            showOptionDialog("借款用途", pageData.loanUseResponse.body, item -> {
                loanUse = item.value;
                tvLoanUse.setText(item.label);
            });
        }
    }

    private void showOptionDialog(String title, List<CommonOption> options,
                                  BottomCommonOptionSelectDialog.OnItemSelectListener listener) {
        if (CollectionUtils.isEmpty(options)) {
            return;
        }
        BottomCommonOptionSelectDialog dialog = new BottomCommonOptionSelectDialog(this, options);
        dialog.setTitle(title);
        dialog.setOnItemSelectListener(listener);
        dialog.show();
    }

    public void doSelectFirstImmediateContact() {
        if (!BaseUtils.isFastClick()) {
            startActivityForResult(new Intent(this, YqdSelectContactsActivity.class), REQUEST_FIRST_CONTACT);
        }
    }

    public void doSelectSecondImmediateContact() {
        if (!BaseUtils.isFastClick()) {
            startActivityForResult(new Intent(this, YqdSelectContactsActivity.class), REQUEST_SECOND_CONTACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact page answers 2001 with the chosen contact (its number already digits only).
        if (resultCode != 2001 || data == null) {
            return;
        }
        Contact contact = data.getParcelableExtra("contactSelected");
        if (contact == null) {
            return;
        }
        if (requestCode == REQUEST_FIRST_CONTACT) {
            showContact(etFirstImmediateContactName, etFirstImmediateContactPhone, tvFirstImmediateContact,
                    contact.name, contact.phoneNumber);
        } else if (requestCode == REQUEST_SECOND_CONTACT) {
            showContact(etSecondImmediateContactName, etSecondImmediateContactPhone, tvSecondImmediateContact,
                    contact.name, contact.phoneNumber);
        }
    }

    public void onContractCheckBoxClicked() {
        cbContract.setChecked(!cbContract.isChecked());
    }

    private static String digits(EditText phone) {
        return phone.getText().toString().replaceAll("\\D", "");
    }

    /** The first thing still missing, in the order of the page, or null when the form is complete. */
    private String findMissing() {
        if (pageData == null) {
            return "页面数据加载中，请稍后";
        }
        if (optionField != null && optionField.isShowAddress() && TextUtils.isEmpty(province)) {
            return "请选择居住地址";
        }
        if (optionField != null && optionField.isShowAddressDetail() && TextUtils.getTrimmedLength(etStreetInfo.getText()) == 0) {
            return "请填写详细地址";
        }
        if (optionField != null && optionField.isShowResidenceDuration() && yearOfResidence == null) {
            return "请选择居住时长";
        }
        if (TextUtils.isEmpty(loanUse)) {
            return "请选择借款用途";
        }
        if (TextUtils.isEmpty(firstRelationship)) {
            return "请选择与第一联系人关系";
        }
        if (TextUtils.getTrimmedLength(etFirstImmediateContactName.getText()) == 0 || digits(etFirstImmediateContactPhone).length() != 11) {
            return "请填写第一联系人姓名和11位手机号";
        }
        if (TextUtils.isEmpty(secondRelationship)) {
            return "请选择与第二联系人关系";
        }
        if (TextUtils.getTrimmedLength(etSecondImmediateContactName.getText()) == 0 || digits(etSecondImmediateContactPhone).length() != 11) {
            return "请填写第二联系人姓名和11位手机号";
        }
        for (LoanmktSupplementOptionsResult result : optionResults) {
            if (!result.checkFinish()) {
                LoanmktSupplementOptions option = result.optionInResult;
                return TextUtils.isEmpty(result.resultStr) ? option.defaultRemind
                        : TextUtils.isEmpty(option.errorRemind) ? "请检查" + option.desc : option.errorRemind;
            }
        }
        if (llContractContainer.getVisibility() == View.VISIBLE && !cbContract.isChecked()) {
            return "请阅读并同意相关协议";
        }
        return null;
    }

    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("loanUse", loanUse);
        if (optionField != null && optionField.isShowAddress()) {
            params.put("addressProvince", province);
            params.put("addressCity", city);
            params.put("addressDistrict", district);
        }
        if (optionField != null && optionField.isShowAddressDetail()) {
            params.put("addressDetail", etStreetInfo.getText().toString().trim());
        }
        if (optionField != null && optionField.isShowResidenceDuration()) {
            params.put("yearOfResidence", yearOfResidence);
            params.put("monthOfResidence", monthOfResidence);
        }
        params.put("immediateContact", contact(firstRelationship, etFirstImmediateContactName, etFirstImmediateContactPhone));
        params.put("secondImmediateContact", contact(secondRelationship, etSecondImmediateContactName, etSecondImmediateContactPhone));
        HashMap<String, Object> optionInfo = new HashMap<>();
        for (LoanmktSupplementOptionsResult result : optionResults) {
            if (!TextUtils.isEmpty(result.resultStr)) {
                optionInfo.put(result.optionInResult.key, result.getUploadObj());
            }
        }
        params.put("optionInfo", optionInfo);
        return params;
    }

    private static HashMap<String, String> contact(String relationship, EditText name, EditText phone) {
        HashMap<String, String> contact = new HashMap<>();
        contact.put("relationship", relationship);
        contact.put("name", name.getText().toString().trim());
        contact.put("mobilePhoneNo", digits(phone));
        return contact;
    }

    public void uploadAddressInfo() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        String missing = findMissing();
        if (missing != null) {
            BaseUtils.showToast(this, missing);
            return;
        }
        showLoadingDialog();
        mktApiHelper.getRetrofitApiHelper().postSupplement(buildParams())
                .subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                        // The product's next step comes from its auth page, as after the ID card step.
                        LoanMktAuthHelper.startAuth(LoanmktAdditionalInfoActivity.this, productId, success -> {
                            dismissLoadingDialog();
                            finish();
                        });
                    }

                    @Override
                    protected void handleError(Throwable e, YqdBaseResponse response) {
                        dismissLoadingDialog();
                        super.handleError(e, response);
                    }
                });
    }
}

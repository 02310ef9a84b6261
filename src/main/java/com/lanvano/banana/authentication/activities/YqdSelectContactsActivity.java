/*
 * Lets the user pick a phone contact and returns it to the calling screen. initView sets up the
 * list, the alphabet bar and the search box, then asks for READ_CONTACTS. When that is granted,
 * getContacts loads contacts, and contactListener sorts them into allContacts and copies them into
 * displayedContacts, which the adapter shows. Search text refilters displayedContacts from
 * allContacts, and the alphabet bar scrolls the list to a letter. A tapped contact has its number
 * cleaned and checked, then the screen finishes with result 2001 and the contact under
 * "contactSelected"; a denied permission finishes it with result 2002.
 */
package com.lanvano.banana.authentication.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Contacts;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.adapters.ContactsAdapter;
import com.lanvano.banana.common.widgets.AlphabetNavBar;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.interfaces.OnGetContactListener;
import com.lanvano.generalloanlib.models.Contact;
import com.lanvano.generalloanlib.permission.PermissionDialogHelper;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.phonedatautils.PhoneContactsManager;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionDenied;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionGranted;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.selberio.statistics.AutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;

public class YqdSelectContactsActivity extends YqdBaseActivity implements OnItemClickListener {
    private static final int REQUEST_CODE = 1000;

    /**
     * Kept final and only cleared and refilled in place, because this same list object is handed
     * to the ContactsAdapter at construction and each change is followed by notifyDataSetChanged.
     */
    private final ArrayList<Contact> displayedContacts = new ArrayList<>(); // 待显示的contact
    /**
     * Null until the first successful load, and the search watcher does nothing while it is null.
     * It is a sorted copy of what the manager delivered.
     */
    private ArrayList<Contact> allContacts; // 所有的contact
    private ContactsAdapter contactsAdapter;

    @BindView(R.id.rv_contact_list)
    RecyclerView rvContactList;
    @BindView(R.id.tv_hint_dialog)
    TextView tvHintDialog;
    @BindView(R.id.v_name_navigation_bar)
    AlphabetNavBar vNameNavigationBar;
    @BindView(R.id.et_search)
    EditText etSearch;

    private void initNavBar() {
        vNameNavigationBar.setTvHintDialog(tvHintDialog);
        // Each letter touched on the bar is passed to scrollToSection, while the bar shows it in
        // tvHintDialog.
        vNameNavigationBar.setOnTouchingLetterChangedListener(this::scrollToSection);
    }

    private void initRecyclerView() {
        contactsAdapter = new ContactsAdapter(this, displayedContacts);
        contactsAdapter.setOnItemClickListener(this);
        rvContactList.setLayoutManager(new LinearLayoutManager(this));
        rvContactList.setAdapter(contactsAdapter);
    }

    /**
     * 打开系统通讯录
     */
    private void openSystemContacts() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Contacts.People.CONTENT_URI);
        // The intent is started only if some app can handle it; otherwise startActivity would
        // throw ActivityNotFoundException, so here nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void scrollToSection(String firstLetter) {
        // The letter is lowercased and only its first char is used, so firstLetter must not be
        // empty. A result of -1 means the adapter has no section for that letter, and the list
        // stays where it is.
        int position = contactsAdapter.getPositionForSection(firstLetter.toLowerCase().charAt(0));
        if (position != -1) {
            rvContactList.scrollToPosition(position);
        }
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        // selectContact may already have called finish, but that does not return early, so the
        // click is still tracked.
        selectContact(view, position, (Contact) object);
        AutoTrackHelper.trackRecyclerViewItemOnClick(view,position,object);
    }

    /**
     * 去掉字符串中的+86、空格以及标点符号
     * @param phoneNumber 手机号
     * @return 去掉+86、空格、标点符号后的手机号
     */
    private String normalizePhoneNumber(String phoneNumber) {
        // Example: "+86 138-0013-8000" loses "+86", then whitespace, then punctuation such as '-',
        // giving "13800138000". Null or empty input gives "", which then fails the check in
        // selectContact.
        return !TextUtils.isEmpty(phoneNumber) ? phoneNumber.replace("+86","").replaceAll("\\s", "").replaceAll("\\p{P}", "") : "";
    }

    public void selectContact(View view, int position, Contact item) {
        // 1、去掉号码中的+86、空格及标点符号
        // 2、比对号码规则：1开头，且长度为11
        String phoneNumber = normalizePhoneNumber(item.phoneNumber);
        // Example: "021-12345678" becomes "02112345678", which has 11 digits but starts with 0, so
        // a toast is shown and the screen stays open.
        if (!phoneNumber.startsWith("1") || phoneNumber.length() != 11) {
            BaseUtils.showToastNow(this, "请选择11位手机号码");
            return;
        }
        // The cleaned number is written back into the Contact object, which is also held in
        // allContacts and displayedContacts, before it is sent back.
        item.phoneNumber = phoneNumber;
        Intent intent = new Intent();
        intent.putExtra("contactSelected", item);
        // The caller reads the picked contact from the "contactSelected" extra when the result is
        // 2001.
        setResult(2001, intent);
        finish();
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initNavBar();
        initSearch();
        // The annotated methods getContacts and permissionDenied handle the grant and the denial
        // of this request.
        PermissionDialogHelper.requestPermissionsForActivity(this, "CONTACT_INFO_V2", Manifest.permission.READ_CONTACTS);
    }

    @Override
    protected void initData() {
    }

    @PermissionGranted(Manifest.permission.READ_CONTACTS)
    public void getContacts() {
        PhoneContactsManager.getInstance().fetchSimpleContacts(this, 2000, contactListener);
    }

    /**
     * One listener instance is used both for fetchSimpleContacts and for removeListener in
     * onDestroy.
     */
    private final OnGetContactListener contactListener = new OnGetContactListener() {
        @Override
        public void onContactsLoaded(ArrayList<Contact> contacts) {
            // The list is copied before sorting, so the sort does not reorder the list the manager
            // passed in. The order comes from Contact's own comparison.
            allContacts = new ArrayList<>(contacts);
            Collections.sort(allContacts);
            displayedContacts.clear();
            // Every loaded contact is shown, even if text was typed into the search box before
            // loading finished.
            displayedContacts.addAll(allContacts);
            contactsAdapter.notifyDataSetChanged();
            reportFullyDisplayed();
        }

        @Override
        public void onContactsFailed() {
            // When permission is held, a failed load is treated as an empty address book and the
            // user is offered to add contacts. Otherwise only a toast is shown.
            if (ContextCompat.checkSelfPermission(YqdSelectContactsActivity.this, Manifest.permission.READ_CONTACTS) ==
                    PackageManager.PERMISSION_GRANTED) {
                showAddContactDialog();
            } else {
                BaseUtils.showToastNow(YqdSelectContactsActivity.this, "获取联系人出错，请确保权限被允许");
            }
            // reportFullyDisplayed runs on both the success path and the failure path.
            reportFullyDisplayed();
        }
    };

    private void showAddContactDialog() {
        new YqdDialog.Builder(this)
                .setTopIconRes(R.drawable.ic_dialog_top_privacy)
                .setId("dialog_add_contacts")
                .setTitle(getString(R.string.dialog_privacy_policy_protected_title, getString(R.string.APP_NAME)))
                .setMessage("获取联系人出错，通讯录中暂无可供选择的联系人，请添加后重试")
                .setPositiveButton("立即添加", this::onAddContactClicked)
                .setNegativeButton("暂不添加", YqdSelectContactsActivity::onSkipAddContactClicked)
                .build()
                .show();
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_select_contact_page_add_contact_dialog_show");
    }

    private boolean onAddContactClicked(DialogInterface dialogInterface, int i) {
        openSystemContacts();
        return true;
    }

    private static boolean onSkipAddContactClicked(DialogInterface dialogInterface, int i) {
        return true;
    }

    @Override
    protected int getStatusBarBackgroundColor() {
        return R.color.colorNeuBackground;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_select_contacts;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that was passed to fetchSimpleContacts.
        PhoneContactsManager.getInstance().removeListener(contactListener);
    }

    @PermissionDenied(Manifest.permission.READ_CONTACTS)
    public void permissionDenied() {
        // Result 2002 carries no data, which tells the caller that no contact can be read.
        setResult(2002);
        finish();
    }

    private void initSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String searchText = s.toString();

                // 未获取通讯录时直接退出
                if (allContacts == null) return;

                final String searchTextLower = searchText.toLowerCase();
                // Clearing the box brings back the full sorted list.
                if (TextUtils.isEmpty(s)) { // 空字符串时直接显示全部联系人
                    displayedContacts.clear();
                    displayedContacts.addAll(allContacts);
                    contactsAdapter.notifyDataSetChanged();
                    return;
                }

                displayedContacts.clear();
                // Name and acronym match anywhere in the text, ignoring case. Pinyin must start
                // with the lowercased query and is itself compared as stored. Example: "zs"
                // matches an acronym "ZS", and "zhang" matches a pinyin starting with "zhang".
                // None of the three fields may be null.
                for (Contact contact : allContacts) {
                    // 从联系人名称、缩写及拼音三方面进行匹配
                    if (contact.name.toLowerCase().contains(searchTextLower)
                            || contact.acronym.toLowerCase().contains(searchTextLower)
                            || contact.pinyin.startsWith(searchTextLower)) {
                        displayedContacts.add(contact);
                    }
                }

                contactsAdapter.notifyDataSetChanged();
            }
        });
    }
}

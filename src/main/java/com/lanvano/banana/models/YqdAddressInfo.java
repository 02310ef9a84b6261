/*
 * Personal info form data: residence address, email, time at residence, marital status code, GPS
 * location, two emergency contacts and uploaded contact and app lists. It implements IPersonalInfo
 * by adapting these fields. The address getters return the raw strings, the contact getters wrap a
 * ContactInfo in a ContactVO, and the marital getter accepts only codes known to MaritalStatus.
 * Lists and contacts start non-null, so a fresh object reads as empty, not null.
 */
package com.lanvano.banana.models;

import com.lanvano.generalloanlib.models.AppInfo;
import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.MaritalStatus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class YqdAddressInfo implements IPersonalInfo {
    // 居住信息
    public String addressProvince;

    public String addressCity;

    public String addressDistrict;

    public String addressDetail;

    // 电子邮箱
    public String email;

    /**
     * The year and month counts default to 0 when never set.
     */
    public int yearOfResidence;

    public int monthOfResidence;

    /**
     * 婚姻状况
     */
    public String marryStatus;

    /**
     * GPS定位信息
     */
    public String gpsProvince;
    public String gpsCity;
    public String gpsDistrict;
    // 详细地址
    public String gpsAddress;

    // 联系人信息上传
    public List<FullContactInfo> fullContactInfoList = new ArrayList<>();

    // APP 信息上传
    public List<AppInfo> appInfoList = new ArrayList<>();

    /**
     * Both contacts start as empty ContactInfo objects, so the getters return a ContactVO with
     * null fields unless a contact was set to null.
     */
    public ContactInfo immediateContact = new ContactInfo();
    public ContactInfo secondImmediateContact = new ContactInfo();

    public static class ContactInfo {
        public String name;

        // 手机号
        public String mobilePhoneNo;

        public String relationship;
    }

    @Override
    @Nullable
    public ContactVO getNewFirstContact() {
        // Returns null only when the contact field itself is null. The relationship string is
        // passed as both CommonOption arguments, so its two values are identical.
        if (immediateContact == null) {
            return null;
        }
        return new ContactVO(immediateContact.name, immediateContact.mobilePhoneNo,
                new CommonOption(immediateContact.relationship, immediateContact.relationship));
    }

    @Override
    @Nullable
    public ContactVO getNewSecondContact() {
        // Same as the first contact but reads secondImmediateContact.
        if (secondImmediateContact == null) {
            return null;
        }
        return new ContactVO(secondImmediateContact.name, secondImmediateContact.mobilePhoneNo,
                new CommonOption(secondImmediateContact.relationship, secondImmediateContact.relationship));
    }

    @Override
    @Nullable
    public String getNewProvince() {
        return addressProvince;
    }

    @Override
    @Nullable
    public String getNewCity() {
        return addressCity;
    }

    @Override
    @Nullable
    public String getNewDistrict() {
        return addressDistrict;
    }

    @Override
    @Nullable
    public String getNewStreet() {
        return addressDetail;
    }

    @Override
    @Nullable
    public CommonOption getNewMarital() {
        // Scans the MaritalStatus constants for one whose code equals marryStatus. A match returns
        // a CommonOption with an empty first value and that code as the second; a null or unknown
        // code matches nothing and yields null.
        for (MaritalStatus status : MaritalStatus.values()) {
            if (status.getCode().equals(marryStatus)) {
                return new CommonOption("", status.getCode());
            }
        }
        return null;
    }

    /**
     * A full phone-book entry: each list starts empty, so a contact with no numbers, mail or
     * addresses has empty lists rather than null. The date strings are stored as given.
     */
    public static class FullContactInfo {
        public String name;
        public List<String> mobilePhoneNo = new ArrayList<>();
        public List<String> phoneType = new ArrayList<>();
        public List<String> mailAddress = new ArrayList<>();
        public List<String> address = new ArrayList<>();
        public String company;
        public String createDate;
        public String updateDate;
    }

}

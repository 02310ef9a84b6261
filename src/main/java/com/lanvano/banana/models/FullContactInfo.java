/*
 * One device contact with dates, name, company, and lists of phone numbers, phone types, mail
 * addresses and postal addresses. ContactList wraps many contacts.
 */
package com.lanvano.banana.models;

import java.util.ArrayList;
import java.util.List;

public class FullContactInfo {

    public String createDate;
    public String updateDate;
    public String name;
    public String company;
    /**
     * All four lists start empty, not null.
     */
    public List<String> mobilePhoneNo = new ArrayList<>();
    public List<String> phoneType = new ArrayList<>();
    public List<String> mailAddress = new ArrayList<>();
    public List<String> address = new ArrayList<>();

    public static class ContactList {
        public List<FullContactInfo> contactList;
    }
}

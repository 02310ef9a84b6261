package com.lanvano.generalloanlib.utils.phonedatautils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.icu.text.Transliterator;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.models.AppInfo;
import com.lanvano.generalloanlib.models.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads what the phone holds for the credit check: the phone book, text messages and the call log
 * through their providers (a page of batchSize rows at a time), and the installed apps. Each phone
 * number of a contact gives one Contact; contacts come back sorted by acronym (names that do not
 * start with a letter last, under '#'). Each read needs its permission (READ_CONTACTS, READ_SMS,
 * READ_CALL_LOG); without it, or when the provider answers nothing, the list is empty.
 */
public final class PhoneDataUtils {

    private static final String[] PHONE_COLUMNS = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP};

    private static final String[] DATA_COLUMNS = {
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1};

    private static final String[] SMS_COLUMNS = {
            Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE, Telephony.Sms.TYPE, Telephony.Sms.READ};

    private static final String[] CALL_COLUMNS = {
            CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE};

    private static Transliterator toLatin;

    private PhoneDataUtils() {
    }

    /**
     * Name and number of every phone-book entry.
     */
    public static ArrayList<Contact> loadContacts(Context context, int batchSize) {
        ArrayList<Contact> contacts = new ArrayList<>();
        for (Map<String, String> row : query(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONE_COLUMNS, null, batchSize)) {
            contacts.add(toContact(context, row));
        }
        Collections.sort(contacts);
        return contacts;
    }

    /**
     * As loadContacts, with each contact's e-mail, postal address and company added. selection
     * narrows the phone rows read (a selection of the contacts provider, null for all).
     */
    public static ArrayList<Contact> loadContactDetails(@Nullable String selection, Context context, int batchSize) {
        Map<String, Contact> details = new LinkedHashMap<>();
        String detailSelection = ContactsContract.Data.MIMETYPE + " IN ('"
                + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "','"
                + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "','"
                + ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE + "')";
        for (Map<String, String> row : query(context, ContactsContract.Data.CONTENT_URI, DATA_COLUMNS, detailSelection, batchSize)) {
            Contact detail = details.get(row.get(ContactsContract.Data.CONTACT_ID));
            if (detail == null) {
                detail = new Contact();
                details.put(row.get(ContactsContract.Data.CONTACT_ID), detail);
            }
            String mimeType = row.get(ContactsContract.Data.MIMETYPE);
            String value = row.get(ContactsContract.Data.DATA1);
            if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                detail.email = value;
            } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
                detail.address = value;
            } else {
                detail.company = value;
            }
        }
        ArrayList<Contact> contacts = new ArrayList<>();
        for (Map<String, String> row : query(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONE_COLUMNS, selection, batchSize)) {
            Contact contact = toContact(context, row);
            Contact detail = details.get(row.get(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            if (detail != null) {
                contact.email = detail.email;
                contact.address = detail.address;
                contact.company = detail.company;
            }
            contacts.add(contact);
        }
        Collections.sort(contacts);
        return contacts;
    }

    /**
     * Every text message: address, body, date (ms), type (1 received, 2 sent, ...) and read (0/1).
     */
    public static ArrayList<Map<String, String>> loadSms(Context context, int batchSize) {
        return query(context, Telephony.Sms.CONTENT_URI, SMS_COLUMNS, null, batchSize);
    }

    /**
     * Every call: number, name (as the phone book had it), date (ms), duration (s) and type (1 in,
     * 2 out, 3 missed, ...).
     */
    public static ArrayList<Map<String, String>> loadCallLogs(Context context, int batchSize) {
        return query(context, CallLog.Calls.CONTENT_URI, CALL_COLUMNS, null, batchSize);
    }

    /**
     * The apps installed on the phone (as far as the system lets this app see them).
     */
    public static ArrayList<AppInfo> loadAppList(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            AppInfo app = new AppInfo();
            app.appPackage = info.packageName;
            app.appVersion = info.versionName;
            app.firstInstallTime = info.firstInstallTime;
            app.lastUpdateTime = info.lastUpdateTime;
            if (info.applicationInfo != null) {
                app.appName = String.valueOf(info.applicationInfo.loadLabel(packageManager));
                app.sysApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            }
            apps.add(app);
        }
        return apps;
    }

    private static Contact toContact(Context context, Map<String, String> row) {
        Contact contact = new Contact();
        String id = row.get(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
        contact.id = TextUtils.isEmpty(id) ? 0 : Long.parseLong(id);
        contact.name = row.get(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        contact.phoneNumber = row.get(ContactsContract.CommonDataKinds.Phone.NUMBER);
        String type = row.get(ContactsContract.CommonDataKinds.Phone.TYPE);
        contact.phoneType = TextUtils.isEmpty(type) ? null : String.valueOf(
                ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), Integer.parseInt(type), ""));
        contact.updateDate = row.get(ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP);
        spell(contact);
        return contact;
    }

    /**
     * pinyin: the name in lower-case Latin letters without spaces ("张三" gives "zhangsan");
     * acronym: the upper-case first letter of each word ("ZS"), or "#" and the name when the name
     * does not start with a letter.
     */
    private static void spell(Contact contact) {
        String name = contact.name == null ? "" : contact.name.trim();
        String latin = latin(name);
        StringBuilder acronym = new StringBuilder();
        for (String word : latin.split("\\s+")) {
            if (!word.isEmpty() && Character.isLetter(word.charAt(0))) {
                acronym.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        contact.pinyin = latin.replaceAll("\\s+", "");
        contact.acronym = !latin.isEmpty() && Character.isLetter(latin.charAt(0)) ? acronym.toString() : "#" + name;
    }

    private static synchronized String latin(String name) {
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return toLatin.transliterate(name).toLowerCase(Locale.ROOT);
    }

    /**
     * Every row of uri, each as column name to text, read in pages of batchSize rows (ordered by
     * row id) until a page comes back short.
     */
    private static ArrayList<Map<String, String>> query(Context context, Uri uri, String[] columns,
                                                        @Nullable String selection, int batchSize) {
        ArrayList<Map<String, String>> rows = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        int offset = 0;
        while (true) {
            Bundle args = new Bundle();
            args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{BaseColumns._ID});
            args.putInt(ContentResolver.QUERY_ARG_LIMIT, batchSize);
            args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            int read = 0;
            try (Cursor cursor = resolver.query(uri, columns, args, null)) {
                if (cursor == null) {
                    return rows;
                }
                while (cursor.moveToNext()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (String column : columns) {
                        int index = cursor.getColumnIndex(column);
                        row.put(column, index < 0 ? null : cursor.getString(index));
                    }
                    rows.add(row);
                    read++;
                }
            } catch (SecurityException e) {
                return rows;
            }
            if (read < batchSize) {
                return rows;
            }
            offset += read;
        }
    }
}

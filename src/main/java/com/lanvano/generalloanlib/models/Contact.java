/*
 * Holds one address-book style contact that can be passed between Android components as a
 * Parcelable and sorted by its acronym. Parceling writes eleven fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two must change together. Equality
 * and hashing depend on id alone, while ordering depends on acronym alone.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Contact implements Parcelable, Comparable<Contact> {
    public String acronym;
    public String address;
    public String company;
    public String createDate;
    public String email;
    public long id;
    public String name;
    public String phoneNumber;
    public String phoneType;
    public String pinyin;
    public String updateDate;

    /**
     * Caches the text that toString builds on its first call; it is never cleared, so fields
     * changed afterwards do not appear in later toString results.
     */
    private String stringKey;

    public Contact() {
    }

    @Override
    @NonNull
    public String toString() {
        if (this.stringKey == null) {
            this.stringKey = "Contact{" + this.id + "/" + this.name + "/" + this.acronym + "/" + this.pinyin + "/" + this.phoneNumber + "/" + this.phoneType + "/" + this.email + "/" + this.address + "/" + this.company + "/" + this.createDate + "/" + this.updateDate + "}";
        }
        return this.stringKey;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Contact(Parcel): id first, then the ten
        // strings from name to updateDate.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.acronym);
        dest.writeString(this.pinyin);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.phoneType);
        dest.writeString(this.email);
        dest.writeString(this.address);
        dest.writeString(this.company);
        dest.writeString(this.createDate);
        dest.writeString(this.updateDate);
    }

    public Contact(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.acronym = in.readString();
        this.pinyin = in.readString();
        this.phoneNumber = in.readString();
        this.phoneType = in.readString();
        this.email = in.readString();
        this.address = in.readString();
        this.company = in.readString();
        this.createDate = in.readString();
        this.updateDate = in.readString();
    }

    /**
     * The Android framework looks up this public static field by name to rebuild a Contact from a
     * parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override // android.os.Parcelable.Creator
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override // android.os.Parcelable.Creator
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    // Acronyms starting with '#' sort after all others
    @Override // java.lang.Comparable
    public int compareTo(@NonNull Contact other) {
        // Both acronyms must be non-null. Example: "#K" against "B" returns 1, and "B" against
        // "#K" returns -1; pairs on the same side of the '#' split, or with an empty acronym, fall
        // through to plain String order, so "" sorts before "#K".
        if (!this.acronym.isEmpty() && this.acronym.charAt(0) == '#') {
            if (!other.acronym.isEmpty() && other.acronym.charAt(0) != '#') {
                return 1;
            }
        } else if (!this.acronym.isEmpty() && this.acronym.charAt(0) != '#' && !other.acronym.isEmpty() && other.acronym.charAt(0) == '#') {
            return -1;
        }
        return this.acronym.compareTo(other.acronym);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two contacts are equal exactly when their ids match; the argument must be a non-null
        // Contact for the cast and the field read to succeed.
        return this.id == ((Contact) obj).id;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        return ((int) (id << 32)) ^ ((int) (id >> 32));
    }

    public String getStringId() {
        return String.valueOf(this.id);
    }
}

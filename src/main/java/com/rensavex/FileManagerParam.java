/*
 * Holds a single key and value string pair that can be passed through an Android Parcel. The
 * chainable with-setters fill it, and the Parcel constructor and writeToParcel serialise the two
 * strings in matching order.
 */
package com.rensavex;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class FileManagerParam implements Parcelable {
    public String key;
    public String value;

    public FileManagerParam() {
    }

    /**
     * Reads key and then value, the same order writeToParcel writes them; changing either side
     * alone would exchange the fields.
     */
    public FileManagerParam(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public FileManagerParam withKey(@NonNull String key) {
        this.key = key;
        return this;
    }

    public FileManagerParam withValue(@NonNull String value) {
        this.value = value;
        return this;
    }


    /**
     * Parcelable factory the platform uses to rebuild single instances and arrays of this type.
     */
    public static final Creator<FileManagerParam> CREATOR = new Creator<FileManagerParam>() {
        @Override
        public FileManagerParam createFromParcel(Parcel in) {
            return new FileManagerParam(in);
        }

        @Override
        public FileManagerParam[] newArray(int size) {
            return new FileManagerParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}

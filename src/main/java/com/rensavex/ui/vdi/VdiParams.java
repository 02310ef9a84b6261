/*
 * Carries file manager settings, a list of daIds and a read-mode flag between components as a
 * Parcelable.
 */
package com.rensavex.ui.vdi;

import android.os.Parcel;
import android.os.Parcelable;

import com.rensavex.FileManagerParam;

import java.util.ArrayList;

public class VdiParams implements Parcelable {
    public FileManagerParam param;
    public ArrayList<String> daIds;
    public boolean readMode;

    public static final Creator<VdiParams> CREATOR = new Creator<VdiParams>() {
        @Override public VdiParams createFromParcel(Parcel in) {
            return new VdiParams(in);
        }

        @Override public VdiParams[] newArray(int size) {
            return new VdiParams[size];
        }
    };

    public VdiParams() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: param, list, then flag.
     * Changing one order without the other corrupts the fields that follow.
     */
    public VdiParams(Parcel in) {
        this.param = in.readParcelable(FileManagerParam.class.getClassLoader());
        this.daIds = in.createStringArrayList();
        // The boolean travels as one byte, where any nonzero value means true.
        this.readMode = in.readByte() != 0;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.param, flags);
        // A null list is written as null and read back as null by createStringArrayList.
        dest.writeStringList(this.daIds);
        dest.writeByte((byte) (this.readMode ? 1 : 0));
    }
}

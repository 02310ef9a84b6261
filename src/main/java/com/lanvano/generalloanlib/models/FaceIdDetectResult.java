/*
 * Bundles four strings (liveData, filePath, bizToken and sign) into a Parcelable so they can
 * travel between Android components. The constructor and readFromParcel read them in the same
 * order that writeToParcel writes them.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceIdDetectResult implements Parcelable {
    public static final Parcelable.Creator<FaceIdDetectResult> CREATOR = new Parcelable.Creator<FaceIdDetectResult>() {
        @Override // android.os.Parcelable.Creator
        public FaceIdDetectResult createFromParcel(Parcel parcel) {
            return new FaceIdDetectResult(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public FaceIdDetectResult[] newArray(int size) {
            return new FaceIdDetectResult[size];
        }
    };
    public String bizToken;
    public String filePath;
    public String liveData;
    public String sign;

    public FaceIdDetectResult(String liveData, String filePath, String bizToken, String sign) {
        this.liveData = liveData;
        this.filePath = filePath;
        this.bizToken = bizToken;
        this.sign = sign;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance and overwrites all four fields. The parcel must be positioned
     * where the data from writeToParcel starts, or the values land in the wrong fields.
     */
    public void readFromParcel(Parcel parcel) {
        this.liveData = parcel.readString();
        this.filePath = parcel.readString();
        this.bizToken = parcel.readString();
        this.sign = parcel.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // This order (liveData, filePath, bizToken, sign) is shared by readFromParcel and the
        // Parcel constructor, so all three must change together.
        parcel.writeString(this.liveData);
        parcel.writeString(this.filePath);
        parcel.writeString(this.bizToken);
        parcel.writeString(this.sign);
    }

    protected FaceIdDetectResult(Parcel parcel) {
        this.liveData = parcel.readString();
        this.filePath = parcel.readString();
        this.bizToken = parcel.readString();
        this.sign = parcel.readString();
    }
}

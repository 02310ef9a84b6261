/*
 * Common base of the home-feed section models. It holds the type string that tells sections apart
 * and parcels it first, so every subclass parcel begins with it. Gson deserialization of this type
 * is routed through DFHomeGsonDeserializer, which reads type to choose the subclass.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(DFHomeGsonDeserializer.class)
public class DFHomeBaseVO implements Parcelable {
    public static final Parcelable.Creator<DFHomeBaseVO> CREATOR = new Parcelable.Creator<DFHomeBaseVO>() {
        @Override // android.os.Parcelable.Creator
        public DFHomeBaseVO createFromParcel(Parcel parcel) {
            return new DFHomeBaseVO(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DFHomeBaseVO[] newArray(int size) {
            return new DFHomeBaseVO[size];
        }
    };
    /**
     * These are the type values that DFHomeGsonDeserializer recognises; it deserializes any other
     * value to null.
     */
    public static final String TYPE_AD = "AD";
    public static final String TYPE_BANNER = "BANNER";
    public static final String TYPE_CREDIT = "CREDIT";
    public static final String TYPE_PRODUCT = "PRODUCT";
    public static final String TYPE_TEXT = "TEXT";
    public String type;

    public DFHomeBaseVO() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
    }

    protected DFHomeBaseVO(Parcel parcel) {
        this.type = parcel.readString();
    }
}

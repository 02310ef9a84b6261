/*
 * Ad section of the home feed: the base type string plus a list of DFHomeImageVO entries, which is
 * parceled after the base fields.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DFHomeAdVO extends DFHomeBaseVO {
    public static final Parcelable.Creator<DFHomeAdVO> CREATOR = new Parcelable.Creator<DFHomeAdVO>() {
        @Override // android.os.Parcelable.Creator
        public DFHomeAdVO createFromParcel(Parcel parcel) {
            return new DFHomeAdVO(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DFHomeAdVO[] newArray(int size) {
            return new DFHomeAdVO[size];
        }
    };
    public ArrayList<DFHomeImageVO> dataList;

    public DFHomeAdVO() {
    }

    @Override // com.lanvano.generalloanlib.models.DFHomeBaseVO, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // com.lanvano.generalloanlib.models.DFHomeBaseVO, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The superclass writes type first, and DFHomeAdVO(Parcel) reads it through super(parcel)
        // before the list, which keeps both sides aligned.
        super.writeToParcel(parcel, flags);
        parcel.writeList(this.dataList);
    }

    protected DFHomeAdVO(Parcel parcel) {
        super(parcel);
        this.dataList = new ArrayList<>();
        // readList fills a list that already exists, hence the empty list above, and it needs the
        // class loader to rebuild each DFHomeImageVO; a null dataList written out comes back as an
        // empty list.
        parcel.readList(this.dataList, DFHomeImageVO.class.getClassLoader());
    }
}

/*
 * Banner section of the home feed, holding the base type string and a list of DFHomeImageVO
 * entries that is parceled as a typed list.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DFHomeBannerVO extends DFHomeBaseVO {
    public static final Parcelable.Creator<DFHomeBannerVO> CREATOR = new Parcelable.Creator<DFHomeBannerVO>() {
        @Override // android.os.Parcelable.Creator
        public DFHomeBannerVO createFromParcel(Parcel parcel) {
            return new DFHomeBannerVO(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DFHomeBannerVO[] newArray(int size) {
            return new DFHomeBannerVO[size];
        }
    };
    public ArrayList<DFHomeImageVO> dataList;

    public DFHomeBannerVO() {
    }

    @Override // com.lanvano.generalloanlib.models.DFHomeBaseVO, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // com.lanvano.generalloanlib.models.DFHomeBaseVO, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeTypedList stores each element through its own writeToParcel without a class name,
        // so the reader must know the element type; createTypedArrayList below supplies it through
        // DFHomeImageVO.CREATOR, and a null list reads back as null.
        parcel.writeTypedList(this.dataList);
    }

    protected DFHomeBannerVO(Parcel parcel) {
        super(parcel);
        this.dataList = parcel.createTypedArrayList(DFHomeImageVO.CREATOR);
    }
}

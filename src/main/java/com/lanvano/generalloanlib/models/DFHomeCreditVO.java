/*
 * Credit card section of the home feed: headings, a link and a list of CreditCardItem entries, all
 * parceled after the base type string.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DFHomeCreditVO extends DFHomeBaseVO {
    public static final Parcelable.Creator<DFHomeCreditVO> CREATOR = new Parcelable.Creator<DFHomeCreditVO>() {
        @Override // android.os.Parcelable.Creator
        public DFHomeCreditVO createFromParcel(Parcel parcel) {
            return new DFHomeCreditVO(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DFHomeCreditVO[] newArray(int size) {
            return new DFHomeCreditVO[size];
        }
    };
    public static final String COLUMN_TYPE = "DOUBLE";
    public ArrayList<CreditCardItem> dataList;
    public String label;
    public String subTitle;
    public String title;
    public String url;

    public DFHomeCreditVO() {
    }

    @Override // com.lanvano.generalloanlib.models.DFHomeBaseVO, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // com.lanvano.generalloanlib.models.DFHomeBaseVO, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.title);
        parcel.writeString(this.label);
        parcel.writeString(this.subTitle);
        parcel.writeString(this.url);
        // CreditCardItem is Serializable rather than Parcelable, so writeList stores each item
        // through Java serialization; the list is written last and must stay last to match the
        // read order.
        parcel.writeList(this.dataList);
    }

    protected DFHomeCreditVO(Parcel parcel) {
        super(parcel);
        // The list is created before reading because readList fills an existing list; the four
        // strings are read in the order writeToParcel wrote them: title, label, subTitle, url.
        this.dataList = new ArrayList<>();
        this.title = parcel.readString();
        this.label = parcel.readString();
        this.subTitle = parcel.readString();
        this.url = parcel.readString();
        parcel.readList(this.dataList, CreditCardItem.class.getClassLoader());
    }
}

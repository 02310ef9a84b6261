/*
 * Loan product section of the home feed: headings, a link, a column layout string, a tag message
 * and a list of LoanProductItem entries, all parceled after the base type string.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DFHomeProductVO extends DFHomeBaseVO {
    public static final Parcelable.Creator<DFHomeProductVO> CREATOR = new Parcelable.Creator<DFHomeProductVO>() {
        @Override // android.os.Parcelable.Creator
        public DFHomeProductVO createFromParcel(Parcel parcel) {
            return new DFHomeProductVO(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DFHomeProductVO[] newArray(int size) {
            return new DFHomeProductVO[size];
        }
    };
    /**
     * Named values for columnType; the field itself is a free string, and nothing in this class
     * checks it against them.
     */
    public static final String COLUMN_TYPE_DOUBLE = "DOUBLE";
    public static final String COLUMN_TYPE_SINGLE = "SINGLE";
    public String columnType;
    public ArrayList<LoanProductItem> dataList;
    public String label;
    public String subTitle;
    public String tagMsg;
    public String title;
    public String url;

    public DFHomeProductVO() {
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
        parcel.writeString(this.columnType);
        parcel.writeString(this.tagMsg);
        // The list is written last via writeList, and on read it is rebuilt through
        // LoanProductItem's class loader.
        parcel.writeList(this.dataList);
    }

    protected DFHomeProductVO(Parcel parcel) {
        super(parcel);
        // The strings are read in write order (title, label, subTitle, url, columnType, tagMsg)
        // before the list; adding a field on only one side would shift every later value.
        this.dataList = new ArrayList<>();
        this.title = parcel.readString();
        this.label = parcel.readString();
        this.subTitle = parcel.readString();
        this.url = parcel.readString();
        this.columnType = parcel.readString();
        this.tagMsg = parcel.readString();
        parcel.readList(this.dataList, LoanProductItem.class.getClassLoader());
    }
}

/*
 * Text section of the home feed: a list of Body entries, each a piece of content with a link,
 * parceled as a typed list after the base type string.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DFHomeTextVO extends DFHomeBaseVO {
    public static final Parcelable.Creator<DFHomeTextVO> CREATOR = new Parcelable.Creator<DFHomeTextVO>() {
        @Override // android.os.Parcelable.Creator
        public DFHomeTextVO createFromParcel(Parcel parcel) {
            return new DFHomeTextVO(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DFHomeTextVO[] newArray(int size) {
            return new DFHomeTextVO[size];
        }
    };
    public ArrayList<Body> dataList;

    /**
     * Body is static nested, so its instances need no outer DFHomeTextVO; content and url are
     * parceled in that order and read back the same way.
     */
    public static class Body implements Parcelable {
        public static final Parcelable.Creator<Body> CREATOR = new Parcelable.Creator<Body>() {
            @Override // android.os.Parcelable.Creator
            public Body createFromParcel(Parcel parcel) {
                return new Body(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public Body[] newArray(int size) {
                return new Body[size];
            }
        };
        public String content;
        public String url;

        public Body() {
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.content);
            parcel.writeString(this.url);
        }

        protected Body(Parcel parcel) {
            this.content = parcel.readString();
            this.url = parcel.readString();
        }
    }

    public DFHomeTextVO() {
    }

    @Override // com.lanvano.generalloanlib.models.DFHomeBaseVO, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // com.lanvano.generalloanlib.models.DFHomeBaseVO, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeTypedList writes each Body through Body.writeToParcel with no class name, which is
        // why the constructor reads with Body.CREATOR; a null list reads back as null, so dataList
        // can be null after unparceling.
        parcel.writeTypedList(this.dataList);
    }

    protected DFHomeTextVO(Parcel parcel) {
        super(parcel);
        this.dataList = parcel.createTypedArrayList(Body.CREATOR);
    }
}

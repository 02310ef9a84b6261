/*
 * Response for a home page built from components, parcelled so it can pass between Android
 * components. The outer class writes its Body as a nested Parcelable, and Body writes its
 * component list and blank-page message. Each writer and its Parcel constructor must keep the same
 * field order.
 */
package com.lanvano.generalloanlib.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvano.generalloanlib.models.DFHomeBaseVO;

import java.util.ArrayList;

/**
 * Only body is parcelled; fields inherited from YqdBaseResponse are not restored from the parcel.
 */
public class DFHomeVO extends YqdBaseResponse implements Parcelable{
    public Body body;

    public static class Body implements Parcelable {
        /**
         * Components shown on the page, in list order.
         */
        public ArrayList<DFHomeBaseVO> components;
        // 异常情况下提示信息
        public String blankPageMessage;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The list goes first and the message second; the Parcel constructor reads them in
            // that order.
            dest.writeTypedList(this.components);
            dest.writeString(this.blankPageMessage);
        }

        public Body() {
        }

        protected Body(Parcel in) {
            // Rebuilds each item with DFHomeBaseVO.CREATOR; a list written as null reads back as
            // null.
            this.components = in.createTypedArrayList(DFHomeBaseVO.CREATOR);
            this.blankPageMessage = in.readString();
        }

        /**
         * Factory Android uses to rebuild Body from a parcel and to allocate typed arrays.
         */
        public static final Parcelable.Creator<Body> CREATOR = new Parcelable.Creator<Body>() {
            @Override
            public Body createFromParcel(Parcel source) {
                return new Body(source);
            }

            @Override
            public Body[] newArray(int size) {
                return new Body[size];
            }
        };
    }

    public DFHomeVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, so a null body is written as
        // null and read back as null.
        dest.writeParcelable(this.body, flags);
    }

    protected DFHomeVO(Parcel in) {
        // Body's class loader is passed so the recorded class name can be resolved.
        this.body = in.readParcelable(Body.class.getClassLoader());
    }

    /**
     * Factory Android uses to rebuild the response from a parcel.
     */
    public static final Creator<DFHomeVO> CREATOR = new Creator<DFHomeVO>() {
        @Override
        public DFHomeVO createFromParcel(Parcel source) {
            return new DFHomeVO(source);
        }

        @Override
        public DFHomeVO[] newArray(int size) {
            return new DFHomeVO[size];
        }
    };
}

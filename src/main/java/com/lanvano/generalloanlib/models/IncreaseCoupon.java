/*
 * Increase coupon model that satisfies IIncreaseCoupon and can be passed through a Parcel. The
 * amount is stored as a string and parsed only when getIncreaseAmount is called. writeToParcel and
 * the Parcel constructor must handle id, increaseAmount and terms in the same order, and CREATOR
 * builds instances through that constructor.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvano.generalloanlib.interfaces.IIncreaseCoupon;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IncreaseCoupon implements Parcelable, IIncreaseCoupon {

    public String id;

    /**
     * Raw amount text, which getIncreaseAmount turns into a BigDecimal.
     */
    public String increaseAmount;

    public List<Integer> terms;

    public IncreaseCoupon() {

    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public BigDecimal getIncreaseAmount() {
        // Parses on every call; "100.50" gives 100.50, while null (NullPointerException) or "abc"
        // (NumberFormatException) are caught and give BigDecimal.ZERO, so a zero result cannot
        // tell a bad value from a real zero.
        try {
            return new BigDecimal(this.increaseAmount);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public List<Integer> getTerms() {
        return terms;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or fields are
        // read into the wrong slots.
        dest.writeString(this.id);
        dest.writeString(this.increaseAmount);
        dest.writeList(this.terms);
    }

    protected IncreaseCoupon(Parcel in) {
        this.id = in.readString();
        this.increaseAmount = in.readString();
        // readList adds into an existing list, so a fresh ArrayList is created first.
        this.terms = new ArrayList<Integer>();
        in.readList(this.terms, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<IncreaseCoupon> CREATOR = new Parcelable.Creator<IncreaseCoupon>() {
        @Override
        public IncreaseCoupon createFromParcel(Parcel source) {
            return new IncreaseCoupon(source);
        }

        @Override
        public IncreaseCoupon[] newArray(int size) {
            return new IncreaseCoupon[size];
        }
    };
}

/*
 * Order-creation request model that can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write the fields in exactly the same
 * order, and CREATOR rebuilds instances through that constructor. The coupon JSON and the booleans
 * are converted to and from plain strings and ints on the way through.
 */
package com.lanvano.generalloanlib.models.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Objects;

public class CreateOrderInfo implements Parcelable {

    public String loanAmount;
    public String bankAccountId;
    public String productId;
    public String loanUseValue;
    public String couponId;
    /**
     * Raw coupon JSON kept as a Gson tree; it goes into the parcel as its JSON text and is parsed
     * back on read.
     */
    public JsonElement selectedCouponList;
    public String province;
    public String city;
    public String memberType;
    public String memberProductId;
    public List<String> providers;
    public boolean createMember;
    public boolean productReplaced;

    public CreateOrderInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor field for field, or
        // every later value lands in the wrong field.
        dest.writeString(this.loanAmount);
        dest.writeString(this.bankAccountId);
        dest.writeString(this.productId);
        dest.writeString(this.loanUseValue);
        dest.writeString(this.couponId);
        // A null coupon tree is written as "" instead of null; a JsonArray [1,2] is written as its
        // JSON text "[1,2]".
        dest.writeString(Objects.toString(this.selectedCouponList, ""));
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.memberType);
        dest.writeString(this.memberProductId);
        dest.writeStringList(this.providers);
        // Booleans go in as 1 or 0 because they are written with writeInt.
        dest.writeInt(this.createMember ? 1 : 0);
        dest.writeInt(this.productReplaced ? 1 : 0);
    }

    /**
     * Reads fields back in the order writeToParcel wrote them.
     */
    protected CreateOrderInfo(Parcel in) {
        this.loanAmount = in.readString();
        this.bankAccountId = in.readString();
        this.productId = in.readString();
        this.loanUseValue = in.readString();
        this.couponId = in.readString();
        String selectedCouponListStr = in.readString();
        // An empty or null string comes back as a null tree, so a null selectedCouponList survives
        // the round trip as null; any other text is parsed with JsonParser, for example "[1,2]"
        // becomes a two-element JsonArray.
        this.selectedCouponList = TextUtils.isEmpty(selectedCouponListStr) ? null : JsonParser.parseString(selectedCouponListStr);
        this.province = in.readString();
        this.city = in.readString();
        this.memberType = in.readString();
        this.memberProductId = in.readString();
        // A null providers list written by writeStringList is read back as null rather than as an
        // empty list.
        this.providers = in.createStringArrayList();
        // Any non-zero int counts as true.
        this.createMember = in.readInt() != 0;
        this.productReplaced = in.readInt() != 0;
    }

    /**
     * Factory Android uses to rebuild instances from a parcel and to allocate typed arrays.
     */
    public static final Creator<CreateOrderInfo> CREATOR = new Creator<CreateOrderInfo>() {
        @Override
        public CreateOrderInfo createFromParcel(Parcel source) {
            return new CreateOrderInfo(source);
        }

        @Override
        public CreateOrderInfo[] newArray(int size) {
            return new CreateOrderInfo[size];
        }
    };


}

/*
 * Holds an outcome made of a code (Constants.SUCCESS means success), a token, title, hint and
 * detail texts and an extra string. It can travel as a Parcel, and its with-methods return the
 * same instance so values can be chained.
 */
package com.rensavex;

import android.os.Parcel;
import android.os.Parcelable;

public class VDIResult implements Parcelable {
    //是否成功
    public int code;
    public String token;
    //提示信息
    public String hint;

    public String title;
    public String detail;

    //附加信息
    public String extra;

    public VDIResult() {

    }

    /**
     * Reads in the order code, token, title, hint, detail, extra, which must stay in step with
     * writeToParcel; title comes before hint here even though hint is declared first.
     */
    public VDIResult(Parcel in) {
        code = in.readInt();
        token = in.readString();
        title = in.readString();
        hint = in.readString();
        detail = in.readString();
        extra = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getHint() {
        return hint;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<VDIResult> CREATOR = new Creator<VDIResult>() {
        @Override
        public VDIResult createFromParcel(Parcel in) {
            return new VDIResult(in);
        }

        @Override
        public VDIResult[] newArray(int size) {
            return new VDIResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDetail() {
        return detail;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Success means the code equals Constants.SUCCESS, which is 0.
     */
    public boolean isSuccess() {
        return code == Constants.SUCCESS;
    }

    /**
     * Changes this instance and returns it; setTitle and setDetail below return nothing and cannot
     * be chained.
     */
    public VDIResult withCode(int code) {
        this.code = code;
        return this;
    }

    public VDIResult withHint(String hint) {
        this.hint = hint;
        return this;
    }

    public VDIResult withToken(String token) {
        this.token = token;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public VDIResult withExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * This field order is what the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(token);
        dest.writeString(title);
        dest.writeString(hint);
        dest.writeString(detail);
        dest.writeString(extra);
    }
}

/*
 * Carries the text fields read from an identity card, together with its images, a frame ratio and
 * a space value, and can be passed between Android components as a Parcelable. The public
 * constructor fills only the text fields and builds expiryDate from the validity start and end.
 * The bitmaps, space and frameRatio come only from setters or from a parcel. writeToParcel and the
 * Parcel constructor move the same fields in the same order, so a field added to one must be added
 * at the same position in the other.
 */
package com.drarato.identity.compund.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class IdentityCard implements Parcelable {
    /**
     * 姓名
     */
    private String name;
    /**
     * 性别
     */
    private String sex;
    /**
     * 民族
     */
    private String nation;
    /**
     * 生日
     */
    private String birthDate;
    /**
     * 地址
     */
    private String address;
    /**
     * 证件号
     */
    private String idnum;
    /**
     * 签发机关
     */
    private String signingOrganization;
    /**
     * 有效期
     */
    private String expiryDate;
    /**
     * 照片
     */
    private String picture;

    /**
     * 照片 反面 Bitmap
     */
    private Bitmap backBitmap;

    public Bitmap getBackBitmap() {
        return backBitmap;
    }

    public void setBackBitmap(Bitmap backBitmap) {
        this.backBitmap = backBitmap;
    }

    public Bitmap getFrontBitmap() {
        return frontBitmap;
    }

    public void setFrontBitmap(Bitmap frontBitmap) {
        this.frontBitmap = frontBitmap;
    }

    public Bitmap getFullBitmap() {
        return fullBitmap;
    }

    public void setFullBitmap(Bitmap fullBitmap) {
        this.fullBitmap = fullBitmap;
    }

    /**
     * 照片 正面 Bitmap
     */
    private Bitmap frontBitmap;

    /**
     * 照片 整图 Bitmap
     */
    private Bitmap fullBitmap;
    /**
     * 头像框在图中的比例
     */
    private float frameRatio;
    private int space;

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public float getFrameRatio() {
        return frameRatio;
    }

    public void setFrameRatio(float frameRatio) {
        this.frameRatio = frameRatio;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getAddress() {
        return address;
    }

    public String getIdnum() {
        return idnum;
    }

    public String getSigningOrganization() {
        return signingOrganization;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Only the text fields are set here; the bitmaps stay null, space stays 0 and frameRatio stays
     * 0.0 until they are set.
     */
    public IdentityCard(String name, String sex, String nation, String birthDate, String address, String idnum, String signingOrganization, String beginTime, String endTime, String picture) {
        this.name = name;
        this.sex = sex;
        this.nation = nation;
        this.birthDate = birthDate;
        this.address = address;
        this.idnum = idnum;
        this.signingOrganization = signingOrganization;
        this.beginTime = beginTime;
        this.endTime = endTime;
        // This is plain string concatenation with no separator: a begin of "A" and an end of "B"
        // give "AB", and a null part becomes the text "null". setBeginTime and setEndTime do not
        // rebuild this value, so it no longer matches them after either one is called.
        this.expiryDate = beginTime + endTime;
        this.picture = picture;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A Parcel carries no
     * field names, so a mismatch would put values into the wrong fields without any error.
     */
    private IdentityCard(Parcel in) {
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        birthDate = in.readString();
        address = in.readString();
        idnum = in.readString();
        signingOrganization = in.readString();
        // expiryDate is read as it was stored, not recomputed, so it keeps any value that
        // setExpiryDate gave it.
        expiryDate = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        picture = in.readString();
        // A bitmap that was written as null is read back as null.
        backBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        frontBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        fullBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        space= in.readInt();
        frameRatio=in.readFloat();
    }

    /**
     * Android finds this CREATOR by name to rebuild instances from a Parcel, so it must stay
     * public, static and final.
     */
    public static final Creator<IdentityCard> CREATOR = new Creator<IdentityCard>() {
        @Override
        public IdentityCard createFromParcel(Parcel in) {
            return new IdentityCard(in);
        }

        @Override
        public IdentityCard[] newArray(int size) {
            return new IdentityCard[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public void setSigningOrganization(String signingOrganization) {
        this.signingOrganization = signingOrganization;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 有效期开始时间
     */

    private String beginTime;
    /**
     * 有效期结束时间
     */
    private String endTime;

    @Override
    public int describeContents() {
        // Returning zero declares no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(birthDate);
        dest.writeString(address);
        dest.writeString(idnum);
        dest.writeString(signingOrganization);
        dest.writeString(expiryDate);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(picture);
        dest.writeParcelable(backBitmap, flags);
        dest.writeParcelable(frontBitmap, flags);
        dest.writeParcelable(fullBitmap, flags);
        dest.writeInt(space);
        dest.writeFloat(frameRatio);
    }

    /**
     * Only the text fields are printed; picture, beginTime, endTime, space, frameRatio and the
     * bitmaps are left out.
     */
    @Override
    public String toString() {
        return "IdentityCard{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", address='" + address + '\'' +
                ", idnum='" + idnum + '\'' +
                ", signingOrganization='" + signingOrganization + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                '}';
    }
}

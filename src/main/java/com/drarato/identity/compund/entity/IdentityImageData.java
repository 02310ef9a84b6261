/*
 * Bundles the portrait-side, emblem-side and combination bitmaps so they can be passed between
 * Android components as a Parcelable. The three bitmaps are written and read in the same fixed
 * order, and any of them may be null.
 */
package com.drarato.identity.compund.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class IdentityImageData implements Parcelable {
    /**
     * 头像面Bitmap图片
     */
    private Bitmap portraitImageBitmap;
    /**
     * 国徽面Bitmap图片
     */
    private Bitmap nationEmblemImageBitmap;
    /**
     * 组合面Bitmap图片
     */
    private Bitmap combinationImageBitmap;

    /**
     * The capitalised third parameter is stored in combinationImageBitmap. The fields hold the
     * caller's Bitmap objects directly, so changes to those bitmaps show up here.
     */
    public IdentityImageData(Bitmap portraitImageBitmap, Bitmap nationEmblemImageBitmap, Bitmap CombinationImageBitmap) {
        this.portraitImageBitmap = portraitImageBitmap;
        this.nationEmblemImageBitmap = nationEmblemImageBitmap;
        this.combinationImageBitmap = CombinationImageBitmap;
    }


    /**
     * Reads the bitmaps in the order writeToParcel writes them: portrait, then emblem, then
     * combination. Swapping the order on either side would put each image into the wrong field.
     */
    public IdentityImageData(Parcel in) {
        portraitImageBitmap = (Bitmap)in.readParcelable(Bitmap.class.getClassLoader());
        nationEmblemImageBitmap = (Bitmap)in.readParcelable(Bitmap.class.getClassLoader());
        combinationImageBitmap = (Bitmap)in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this field, and Android looks it up by name when it
     * rebuilds an instance.
     */
    public static final Creator<IdentityImageData> CREATOR = new Creator<IdentityImageData>() {
        @Override
        public IdentityImageData createFromParcel(Parcel in) {
            return new IdentityImageData(in);
        }

        @Override
        public IdentityImageData[] newArray(int size) {
            return new IdentityImageData[size];
        }
    };

    public Bitmap getCombinationImageBitmap() {
        return combinationImageBitmap;
    }

    public Bitmap getNationEmblemImageBitmap() {
        return nationEmblemImageBitmap;
    }

    public Bitmap getPortraitImageBitmap() {
        return portraitImageBitmap;
    }

    public void setCombinationImageBitmap(Bitmap combinationImageBitmap) {
        this.combinationImageBitmap = combinationImageBitmap;
    }

    public void setNationEmblemImageBitmap(Bitmap nationEmblemImageBitmap) {
        this.nationEmblemImageBitmap = nationEmblemImageBitmap;
    }

    public void setPortraitImageBitmap(Bitmap portraitImageBitmap) {
        this.portraitImageBitmap = portraitImageBitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here sets the parcel layout that the Parcel constructor depends on.
        dest.writeParcelable(portraitImageBitmap, flags);
        dest.writeParcelable(nationEmblemImageBitmap, flags);
        dest.writeParcelable(combinationImageBitmap, flags);
    }
}

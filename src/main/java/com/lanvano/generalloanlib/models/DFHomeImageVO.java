/*
 * One image entry of the home feed, parceled as three strings and exposed through IBanner so that
 * banner code can read it. getImageUrl, getActionUrl and getPictureName map to imageUrl, url and
 * materialName. getBannerType and getTitle hand this object to BannerDefaults, and the other
 * IBanner methods fall back to the interface's own default bodies. Equality looks at the two URLs
 * only.
 */
package com.lanvano.generalloanlib.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.banner.BannerDefaults;

import com.lanvano.generalloanlib.interfaces.IBanner;

import java.util.List;

public class DFHomeImageVO implements Parcelable, IBanner {
    /**
     * DFHomeBannerVO reads its list with this creator, and DFHomeAdVO's readList finds it through
     * the class loader.
     */
    public static final Parcelable.Creator<DFHomeImageVO> CREATOR = new Parcelable.Creator<DFHomeImageVO>() {
        @Override // android.os.Parcelable.Creator
        public DFHomeImageVO createFromParcel(Parcel parcel) {
            return new DFHomeImageVO(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DFHomeImageVO[] newArray(int size) {
            return new DFHomeImageVO[size];
        }
    };
    public String imageUrl;
    public String materialName;
    public String url;

    public DFHomeImageVO() {
    }

    /**
     * Two entries match when imageUrl and url are equal, with TextUtils.equals counting two nulls
     * as equal. materialName is ignored, so entries that differ only in name compare equal, and
     * the getClass check keeps a subclass instance from matching.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DFHomeImageVO other = (DFHomeImageVO) obj;
        return TextUtils.equals(this.imageUrl, other.imageUrl) && TextUtils.equals(this.url, other.url);
    }

    /**
     * The link the banner opens comes from url, the same field that equality checks.
     */
    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getActionUrl() {
        return this.url;
    }

    /**
     * IBanner members without a backing field here take the interface defaults (BannerDefaults where it has them).
     */
    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getBannerType() {
        return BannerDefaults.getBannerType(this);
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getBubble() {
        // Each IBanner.super call runs the interface's default body directly, so changing a
        // default in IBanner changes what this class returns.
        return IBanner.super.getBubble();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getButtonText() {
        return IBanner.super.getButtonText();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public int getCouponCount() {
        return IBanner.super.getCouponCount();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getPictureName() {
        // The picture name comes from materialName, which equality ignores.
        return this.materialName;
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public DialogInfoWrapper getPopupComponent() {
        return IBanner.super.getPopupComponent();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getRightIconUrl() {
        return IBanner.super.getRightIconUrl();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getSubTitle() {
        return IBanner.super.getSubTitle();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getSubTitleBackgroundColor() {
        return IBanner.super.getSubTitleBackgroundColor();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getSubTitleColor() {
        return IBanner.super.getSubTitleColor();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getSubtitleHighlight() {
        return IBanner.super.getSubtitleHighlight();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getSubtitleHighlightColor() {
        return IBanner.super.getSubtitleHighlightColor();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public List getTips() {
        return IBanner.super.getTips();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getTitle() {
        // The title comes from BannerDefaults, not from the IBanner default used by getTitleColor
        // and the subtitle getters.
        return BannerDefaults.getTitle(this);
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getTitleColor() {
        return IBanner.super.getTitleColor();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public List getTitleHighlights() {
        return IBanner.super.getTitleHighlights();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getTitleUnderLineIconPosition() {
        return IBanner.super.getTitleUnderLineIconPosition();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public String getType() {
        return IBanner.super.getType();
    }

    @Override // com.lanvano.generalloanlib.interfaces.IBanner
    public boolean isV4NewVersion() {
        return IBanner.super.isV4NewVersion();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order imageUrl, materialName, url must match DFHomeImageVO(Parcel). DFHomeAdVO
        // and DFHomeBannerVO embed these entries, so changing the order here changes their parcels
        // too.
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.materialName);
        parcel.writeString(this.url);
    }

    protected DFHomeImageVO(Parcel parcel) {
        this.imageUrl = parcel.readString();
        this.materialName = parcel.readString();
        this.url = parcel.readString();
    }
}

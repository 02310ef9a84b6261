// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): what the virtual-desktop page
// is opened with (VdiSdk.showVdi, extra "vdiParam"): the desktop's url, the app id and secret that key the
// encrypted file store, the page title and the key the reports carry. Valid once url and app id are set.
package com.rensavex;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class VDIParam implements Parcelable {
    public String url;
    public String appId;
    public String appSecret;
    public String title;
    public String key;

    public VDIParam() {
    }

    public VDIParam(Parcel in) {
        url = in.readString();
        appId = in.readString();
        appSecret = in.readString();
        title = in.readString();
        key = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(appId);
    }

    public static final Creator<VDIParam> CREATOR = new Creator<VDIParam>() {
        @Override
        public VDIParam createFromParcel(Parcel in) {
            return new VDIParam(in);
        }

        @Override
        public VDIParam[] newArray(int size) {
            return new VDIParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(appId);
        dest.writeString(appSecret);
        dest.writeString(title);
        dest.writeString(key);
    }
}

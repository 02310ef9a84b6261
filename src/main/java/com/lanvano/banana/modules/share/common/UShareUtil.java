/*
 * Implements IShareUtil on top of the Umeng share SDK. Setters spread each value into two
 * builders: UMWebBuild for a link card and UMImageBuild for an image share. Text goes straight
 * onto the SDK's ShareAction. share() checks for content, a platform and an installed app, then
 * picks one media kind. withActivity has to run before any other call, because it creates the
 * ShareAction and sets the Activity that UMImage needs. SDK listener events are translated to
 * SharePlatform values and passed to the stored IShareCallBack.
 */
package com.lanvano.banana.modules.share.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvano.banana.R;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

class UShareUtil implements IShareUtil {
    private Activity activity;
    private IShareCallBack callback;
    /**
     * Nothing resets either builder, so an instance keeps its content across repeated share()
     * calls.
     */
    private UMWebBuild webBuild = new UMWebBuild();
    private UMImageBuild imageBuild = new UMImageBuild();
    /**
     * Created by withActivity. setText, setPlatform, setCallback and share() all use it.
     */
    private ShareAction shareAction;

    /**
     * True only when there is no image, no URL and no text set through setText. A title,
     * description or thumbnail on its own does not count as content.
     */
    private boolean hasNoContent() {
        if (UMImageBuild.isImageMissing(imageBuild) && webBuild.isUrlEmpty() && TextUtils.isEmpty(
                shareAction.getShareContent().mText)) {
            return true;
        }
        return false;
    }

    private void shareImage() {
        shareAction.withMedia(imageBuild.build());
        shareAction.share();
    }

    private void shareWeb() {
        shareAction.withMedia(webBuild.build());
        shareAction.share();
    }

    /**
     * Reverse of toShareMedia, used for listener events. SDK platforms outside the four map to
     * UN_KNOW.
     */
    private SharePlatform toSharePlatform(SHARE_MEDIA shareMedia) {
        SharePlatform platform;
        switch (shareMedia) {
            case WEIXIN:
                platform = SharePlatform.WX_FRIEND;
                break;
            case WEIXIN_CIRCLE:
                platform = SharePlatform.WX_CIRCLE;
                break;
            case SINA:
                platform = SharePlatform.SINA;
                break;
            case SMS:
                platform = SharePlatform.SMS;
                break;
            default:
                platform = SharePlatform.UN_KNOW;
                break;
        }
        return platform;
    }

    @NonNull
    private SHARE_MEDIA toShareMedia(@NonNull SharePlatform sharePlatform) {
        SHARE_MEDIA shareMedia;
        switch (sharePlatform) {
            case WX_CIRCLE:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case WX_FRIEND:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case SINA:
                shareMedia = SHARE_MEDIA.SINA;
                break;
            case SMS:
                shareMedia = SHARE_MEDIA.SMS;
                break;
            default:
                shareMedia = null;
                break;
        }
        return shareMedia;
    }

    @Override
    public IShareUtil setDescription(String description) {
        webBuild.setDescription(description);
        imageBuild.setDescription(description);
        return this;
    }

    @Override
    public IShareUtil setText(String text) {
        shareAction.withText(text);
        webBuild.setDescription(text);
        imageBuild.setDescription(text);
        return this;
    }

    @Override
    public IShareUtil setThumbFile(File file) {
        if (file != null) {
            UMImage umImage = new UMImage(activity, file);
            webBuild.setThumb(umImage);
            imageBuild.setThumb(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            UMImage umImage = new UMImage(activity, bitmap);
            imageBuild.setImage(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil setThumbResource(int thumb) {
        // Resource ids of zero or below are skipped, leaving any earlier thumbnail in place.
        if (thumb > 0) {
            UMImage umImage = new UMImage(activity, thumb);
            webBuild.setThumb(umImage);
            imageBuild.setThumb(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil setImageUrl(String imageUrl) {
        // Null is ignored, but an empty string still creates an image and so counts as content in
        // hasNoContent.
        if (imageUrl != null) {
            UMImage umImage = new UMImage(activity, imageUrl);
            imageBuild.setImage(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil setThumbBytes(byte[] thumbBytes) {
        if (thumbBytes != null) {
            UMImage umImage = new UMImage(activity, thumbBytes);
            webBuild.setThumb(umImage);
            imageBuild.setThumb(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil setCallback(final IShareCallBack callback) {
        // The callback is also kept in a field so that share() can report the not-installed case
        // itself. That path returns before the SDK is invoked.
        this.callback = callback;
        // Each listener method checks for null, so setCallback(null) turns reporting off without
        // failing.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onStart(toSharePlatform(share_media));
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onResult(toSharePlatform(share_media));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (callback != null) {
                    callback.onError(toSharePlatform(share_media), throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onCancel(toSharePlatform(share_media));
                }
            }
        });
        return this;
    }

    @Override
    public IShareUtil setThumbBitmap(Bitmap thumb) {
        if (thumb != null) {
            UMImage umImage = new UMImage(activity, thumb);
            webBuild.setThumb(umImage);
            imageBuild.setThumb(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil setImageFile(File imageFile) {
        if (imageFile != null) {
            UMImage umImage = new UMImage(activity, imageFile);
            imageBuild.setImage(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil setPlatform(@NonNull SharePlatform sharePlatform) {

        SHARE_MEDIA shareMedia = toShareMedia(sharePlatform);
        shareAction.setPlatform(shareMedia);
        return this;
    }

    @Override
    public void share() {
        // Checks run in this order: content, platform, then installation. The first two return
        // silently. The install check shows a toast and calls onError.
        if (hasNoContent()) {
            return;
        }
        if (shareAction.getPlatform() == null) {
            return;
        }
        // SMS skips the install check; every other platform needs its app installed.
        if (shareAction.getPlatform() != SHARE_MEDIA.SMS) {
            if (!UMShareAPI.get(activity).isInstall(activity, shareAction.getPlatform())) {
                BaseUtils.showToastNow(activity, "要分享的应用平台未安装");
                if (callback != null) {
                    callback.onError(
                            toSharePlatform(shareAction.getPlatform()),
                            new Throwable("要分享的应用平台未安装")
                    );
                }
                return;
            }
        }

        // A non-empty URL wins over an image: with both set, only the thumbnail reaches the card
        // and the image builder is ignored. With neither set, only the text from setText is
        // shared.
        if (webBuild != null && !webBuild.isUrlEmpty()) {
            shareWeb();
        } else if (imageBuild != null && !UMImageBuild.isImageMissing(imageBuild)) {
            shareImage();
        } else {
            shareAction.share();
        }
    }

    @Override
    public IShareUtil setTitle(String title) {
        webBuild.setTitle(title);
        imageBuild.setTitle(title);
        return this;
    }

    @Override
    public IShareUtil setImageBytes(byte[] image) {
        if (image != null) {
            UMImage umImage = new UMImage(activity, image);
            imageBuild.setImage(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil withActivity(@NonNull Activity activity) {
        shareAction = new ShareAction(activity);
        this.activity = activity;
        return this;
    }

    @Override
    public IShareUtil setImageResource(int imageResId) {
        // Ids of zero or below are ignored, keeping any image set earlier.
        if (imageResId > 0) {
            UMImage umImage = new UMImage(activity, imageResId);
            imageBuild.setImage(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil setThumbUrl(String thumbUrl) {
        if (thumbUrl != null) {
            UMImage umImage = new UMImage(activity, thumbUrl);
            webBuild.setThumb(umImage);
            imageBuild.setThumb(umImage);
        }
        return this;
    }

    @Override
    public IShareUtil setUrl(String url) {
        // There is no null check, so null or an empty string clears the URL, and share() then
        // falls back to the image or text path.
        webBuild.setUrl(url);
        return this;
    }

    /**
     * Static because it needs no Activity. build returns the stored UMImage itself after setting
     * title, description and thumbnail on it.
     */
    private static class UMImageBuild {
        private UMImage image;
        private String title;
        private String description;
        private UMImage thumb;

        static boolean isImageMissing(UMImageBuild umImageBuild) {
            return umImageBuild.hasNoImage();
        }

        private boolean hasNoImage() {
            return image == null;
        }

        @Nullable
        public UMImage build() {
            if (hasNoImage()) {
                return null;
            }
            // Empty title or description values are left off the image rather than set.
            if (!TextUtils.isEmpty(title)) {
                image.setTitle(title);
            }
            if (!TextUtils.isEmpty(description)) {
                image.setDescription(description);
            }
            if (thumb != null) {
                image.setThumb(thumb);
            }
            return image;
        }

        public UMImageBuild setDescription(String description) {
            this.description = description;
            return this;
        }

        public UMImageBuild setThumb(UMImage thumb) {
            this.thumb = thumb;
            return this;
        }

        public UMImageBuild setTitle(String title) {
            this.title = title;
            return this;
        }

        public UMImageBuild setImage(UMImage image) {
            this.image = image;
            return this;
        }
    }

    /**
     * An inner class rather than a static one, because build needs the outer Activity for the
     * default thumbnail.
     */
    private class UMWebBuild {
        private String url;
        private String title;
        private String description;
        private UMImage thumb;

        public UMWeb build() {
            if (isUrlEmpty()) {
                return null;
            }
            UMWeb web = new UMWeb(url);
            // With no thumbnail set, the launcher icon is used. The fallback is stored in the
            // field, so later builds reuse it.
            if (thumb == null) {
                thumb = new UMImage(activity, R.mipmap.ic_launcher);
            }
            web.setThumb(thumb);

            if (!TextUtils.isEmpty(description)) {
                web.setDescription(description);
            }
            if (!TextUtils.isEmpty(title)) {
                web.setTitle(title);
            }
            return web;
        }

        public boolean isUrlEmpty() {
            return TextUtils.isEmpty(url);
        }

        public UMWebBuild setDescription(String description) {
            this.description = description;
            return this;
        }

        public UMWebBuild setUrl(String url) {
            this.url = url;
            return this;
        }

        public UMWebBuild setThumb(UMImage thumb) {
            this.thumb = thumb;
            return this;
        }

        public UMWebBuild setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}

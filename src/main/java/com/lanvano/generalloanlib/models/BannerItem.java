/*
 * Banner model that serves its fields to display code through the IBanner getters, most of which
 * return one field unchanged. Besides image, link and title data, it carries colors, highlight
 * lists, tips and a coupon count, and for some banners a popup dialog and sensor data. equals and
 * hashCode compare the same nine display fields. As a result, two banners that differ only in
 * other fields, such as tips, buttonText or sensorsData, count as equal.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.interfaces.IBanner;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("CheckResult")
public class BannerItem implements IBanner, Serializable {
    public String imageUrl;
    public String actionUrl;
    /**
     * 这个和未登录的顶部banner的type没有关系，只是取用名一样而已
     */
    public String type;
    public String materialName;
    public String operatorPositionId;
    public String bubble;
    public String title;
    public String titleColor;
    public String rightIconUrl;
    public String subTitle;
    public String subTitleColor;
    public String subTitleBackgroundColor;
    public String bannerType;
    public String buttonText;
    /**
     * Primitive int, so an absent count is 0.
     */
    public int couponCount;
    public List<String> titleHighLights;
    public String titleUnderLineIconPosition;
    /**
     * Primitive boolean that defaults to false; isV4NewVersion() returns it unchanged.
     */
    public boolean isV4NewVersion;
    public List<Tip> tips;
    public String subTitleHighlight;
    public String subTitleHighlightColor;

    /**
     * 这里是注水还款banner中的弹框字段，不代表所有banner都有
     */
    public DialogInfoWrapper<BananaSingleDialogInfo> popupComponent;
    /**
     * banner负向行为收集
     * 不为空上报负向行为
     * 为空上报曝光
     */
    public Map<String, Object> sensorsData;

    /**
     * Non-static inner class, so each Tip holds a reference to an enclosing BannerItem.
     * Serializing a Tip therefore also writes that outer object, which is itself Serializable.
     */
    public class Tip implements Serializable {

        public int index;
        public String tip;
        //高亮的文字列表
        public List<String> tipHighLights;
        //banner样式 0是文字样式 1是带背景色的tip样式
        public String bannerType;

    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getPictureName() {
        // The picture name is the materialName field.
        return materialName;
    }

    @Override
    public String getActionUrl() {
        return actionUrl;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public List<Tip> getTips() {
        return tips;
    }

    @Override
    public List<String> getTitleHighlights() {
        return titleHighLights;
    }

    @Override
    public String getTitleUnderLineIconPosition() {
        return titleUnderLineIconPosition;
    }

    @Override
    public boolean isV4NewVersion() {
        return isV4NewVersion;
    }

    @Override
    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public String getSubTitleColor() {
        return subTitleColor;
    }

    @Override
    public String getSubTitleBackgroundColor() {
        return subTitleBackgroundColor;
    }

    @Override
    public String getBannerType() {
        return bannerType;
    }

    @Override
    public String getRightIconUrl() {
        return rightIconUrl;
    }

    @Override
    public int getCouponCount() {
        return couponCount;
    }

    @Override
    public String getBubble() {
        return bubble;
    }

    @Override
    public DialogInfoWrapper<BananaSingleDialogInfo> getPopupComponent() {
        return popupComponent;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public String getSubtitleHighlight() {
        return subTitleHighlight;
    }

    @Override
    public String getSubtitleHighlightColor() {
        return subTitleHighlightColor;
    }

    /**
     * 只用展示相关的字段计算 hashCode，列表 id 、 order 等可能变化的参数不参与
     */
    @Override
    public int hashCode() {
        // Any change to this field list must be mirrored in equals, or equal objects could get
        // different hashes. For example, adding buttonText here but not in equals would break
        // HashMap and HashSet lookups.
        return Objects.hash(type, operatorPositionId, imageUrl, actionUrl, title, titleColor, subTitle, subTitleColor, bubble);
    }

    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerItem that = (BannerItem) o;
        // Null-tolerant comparison of the same nine fields hashed above. materialName, tips,
        // sensorsData and popupComponent take no part in it.
        return Objects.equals(this.type, that.type)
                && Objects.equals(this.operatorPositionId, that.operatorPositionId)
                && Objects.equals(this.imageUrl, that.imageUrl)
                && Objects.equals(this.actionUrl, that.actionUrl)
                && Objects.equals(this.title, that.title)
                && Objects.equals(this.titleColor, that.titleColor)
                && Objects.equals(this.subTitle, that.subTitle)
                && Objects.equals(this.subTitleColor, that.subTitleColor)
                && Objects.equals(this.bubble, that.bubble);
    }
}

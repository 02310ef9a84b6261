/*
 * Holds the text and colour settings for the card-reading screen, plus whether the screen reads a
 * second-generation ID card or a PRC pass. Settings start at the defaults below and are changed
 * through chainable setters that return this. Some getters substitute a default for a null or
 * empty value and write it back into the field. For the PRC type, the nav-bar and title getters
 * also rewrite "身份证" to "证件" and store the rewritten text.
 */
package com.drarato.identity.readcard.bean;

import androidx.annotation.Keep;

/**
 * 读卡UI配置页面
 */
@Keep
public class UIConfig {

    /**
     * 读取二代身份证
     */
    public static int READ_TYPE_IDENTITY = 0;
    /**
     * 读港澳通行证 PRC
     */
    public static int READ_TYPE_PRC = 1;


    /**
     * Fallback texts that the getters restore when the matching field has been set to null or
     * empty; the title default is also the field's starting value.
     */
    private static String TIP_TEXT_DEFAULT = "个人信息已加密保护";
    private static String TTITLE_TEXT_DEFAULT = "将身份证贴紧至摄像头附近";
    private static String CANCEL_TEXT_DEFAULT = "取消";
    private static String CONTINUE_TEXT_DEFAULT = "继续读取";

    /**
     * 读卡类型
     */
    private int readCardType = READ_TYPE_IDENTITY;

    /**
     * 标题
     */
    private String navBarText = "3秒读取身份证";
    /**
     * 大标题内容
     */
    private String titleText = TTITLE_TEXT_DEFAULT;
    /**
     * 大标题颜色
     */
    private String titleTextColor = "#333333";

    /**
     * 小标题内容
     */
    private String subtitleText = "保持3秒";
    /**
     * 小标题颜色
     */
    private String subtitleTextColor = "#999999";
    /**
     * 标题底部一句话内容
     */
    private String tipText = TIP_TEXT_DEFAULT;
    /**
     * 标题底部一句话颜色
     */
    private String tipTextColor = "#999999";
    /**
     * 按钮文字颜色
     */
    private String btnTextColor = "#ffffff";
    /**
     * 按钮背景颜色
     */
    private String btnBackgroundColor = "#333333";

    /**
     * 身份证背景图片是否用当前自带的颜色背景显示
     */
    private boolean identityBackgroundWithColor = false;

    /**
     * 身份证背景图颜色
     */
    private String identityBackgroundColor = "#9BC6F9";

    /**
     * 读取成功后是否自动关闭SDK页面
     * 默认为自动关闭 : true
     */
    private Boolean autoCloseAfterReadCard = true;

    /**
     * 取消读取按钮文本内容
     */
    private String btnCancelReadText = CANCEL_TEXT_DEFAULT;
    /**
     * 取消读取文本颜色
     */
    private String btnCancelReadTextColor = "#333333";
    /**
     * 取消读取按钮背景颜色
     */
    private String btnCancelReadBackGroundColor = "#D9D9D9";

    /**
     * 继续读取按钮文本内容
     */
    private String btnContinueReadText = CONTINUE_TEXT_DEFAULT;
    /**
     * 继续读取文本颜色
     */
    private String btnContinueReadTextColor = "#ffffff";
    /**
     * 继续读取按钮背景颜色
     */
    private String btnContinueReadBackGroundColor = "#333333";


    /**
     * 设置读取身份证或者港澳通行证类型
     *
     * @param readCardType
     */
    public void setReadCardType(int readCardType) {
        // Also decides whether getNavBarText and getTitleText run replaceIdStr. Unlike the other
        // setters it returns nothing, so it cannot be chained.
        this.readCardType = readCardType;
    }

    /**
     * 返回对应读身份证或者港澳通行证类型
     *
     * @return
     */
    public int getReadCardType() {
        return readCardType;
    }

    /**
     * 自定义标题
     *
     * @param navBarText
     * @return
     */
    public UIConfig setNavBarText(String navBarText) {
        this.navBarText = navBarText;
        return this;
    }

    /**
     * 自定义大标题内容
     *
     * @param titleText
     * @return
     */
    public UIConfig setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * 自定义大标题颜色
     *
     * @param titleTextColor
     * @return
     */
    public UIConfig setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    /**
     * 自定义小标题内容
     *
     * @param subtitleText
     * @return
     */
    public UIConfig setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
        return this;
    }

    /**
     * 自定义小标题颜色
     *
     * @param subtitleTextColor
     * @return
     */
    public UIConfig setSubtitleTextColor(String subtitleTextColor) {
        this.subtitleTextColor = subtitleTextColor;
        return this;
    }

    /**
     * 自定义底部一句话内容
     *
     * @param tipText
     * @return
     */
    public UIConfig setTipText(String tipText) {
        this.tipText = tipText;
        return this;
    }

    /**
     * 自定义标题底部一句话颜色
     *
     * @param tipTextColor
     * @return
     */
    public UIConfig setTipTextColor(String tipTextColor) {
        this.tipTextColor = tipTextColor;
        return this;
    }

    /**
     * 自定义按钮文字颜色
     *
     * @param btnTextColor
     * @return
     */
    public UIConfig setBtnTextColor(String btnTextColor) {
        this.btnTextColor = btnTextColor;
        return this;
    }

    /**
     * 自定义按钮背景颜色
     *
     * @param btnBackgroundColor
     * @return
     */
    public UIConfig setBtnBackgroundColor(String btnBackgroundColor) {
        this.btnBackgroundColor = btnBackgroundColor;
        return this;
    }

    /**
     * 读取身份证成功后是否自动关闭SDK页面
     *
     * @param autoCloseAfterReadCard 是否自动关闭
     *                               默认为自动关闭
     * @return
     */
    public UIConfig setAutoCloseSDK(Boolean autoCloseAfterReadCard) {
        this.autoCloseAfterReadCard = autoCloseAfterReadCard;
        return this;
    }

    /**
     * 取消读取文本内容
     *
     * @param btnCancelReadText
     * @return
     */
    public UIConfig setBtnCancelReadText(String btnCancelReadText) {
        this.btnCancelReadText = btnCancelReadText;
        return this;
    }

    /**
     * 设置取消读取文本颜色
     *
     * @param btnCancelReadTextColor
     * @return
     */
    public UIConfig setBtnCancelReadTextColor(String btnCancelReadTextColor) {
        this.btnCancelReadTextColor = btnCancelReadTextColor;
        return this;
    }

    /**
     * 设置取消读取按钮背景颜色
     *
     * @param btnCancelReadBackGroundColor
     * @return
     */
    public UIConfig setBtnCancelReadBackGroundColor(String btnCancelReadBackGroundColor) {
        this.btnCancelReadBackGroundColor = btnCancelReadBackGroundColor;
        return this;
    }

    /**
     * 设置继续文本内容
     *
     * @param btnContinueReadText
     * @return
     */
    public UIConfig setBtnContinueReadText(String btnContinueReadText) {
        this.btnContinueReadText = btnContinueReadText;
        return this;
    }

    /**
     * 设置继续读取文本颜色
     *
     * @param btnContinueReadTextColor
     * @return
     */
    public UIConfig setBtnContinueReadTextColor(String btnContinueReadTextColor) {
        this.btnContinueReadTextColor = btnContinueReadTextColor;
        return this;
    }

    /**
     * 设置继续读取按钮背景颜色
     *
     * @param btnContinueReadBackGroundColor
     * @return
     */
    public UIConfig setBtnContinueReadBackGroundColor(String btnContinueReadBackGroundColor) {
        this.btnContinueReadBackGroundColor = btnContinueReadBackGroundColor;
        return this;
    }

    /**
     * 获取标题文字内容
     *
     * @return 如果不设置，默认为“3秒读取身份证”
     */
    public String getNavBarText() {
        // The rewritten text replaces the field itself, so it stays rewritten even if the read
        // type is later set back to READ_TYPE_IDENTITY. For example, the default "3秒读取身份证" becomes
        // "3秒读取证件" under READ_TYPE_PRC. There is no null fallback here, so a null nav-bar text is
        // returned as null.
        if (readCardType == READ_TYPE_PRC) {
            this.navBarText = replaceIdStr(this.navBarText);
        }
        return navBarText;
    }

    /**
     * 获取大标题文字内容
     *
     * @return 如果不设置，默认为“将身份证贴紧至摄像头附近”
     */
    public String getTitleText() {
        // The empty-or-null fallback runs before the PRC rewrite. In PRC mode, an empty title
        // therefore comes back as "将证件贴紧至摄像头附近".
        if (this.titleText == null || this.titleText.isEmpty()) {
            this.titleText = TTITLE_TEXT_DEFAULT;
        }
        if (readCardType == READ_TYPE_PRC) {
            this.titleText = replaceIdStr(this.titleText);
        }
        return titleText;
    }

    /**
     * 获取标题颜色
     *
     * @return 如果不设置，默认为“#333333”
     */
    public String getTitleTextColor() {
        // Only null or empty triggers the fallback; a malformed colour string is returned
        // unchanged.
        if (this.titleTextColor == null || this.titleTextColor.isEmpty()) {
            this.titleTextColor = "#333333";
        }
        return titleTextColor;
    }

    /**
     * 获取小标题文字内容
     *
     * @return 如果不设置，默认为“保持3秒”
     */
    public String getSubtitleText() {
        // Returned as stored, with no fallback, so a null set through setSubtitleText reaches the
        // caller as null.
        return subtitleText;
    }

    /**
     * 获取小标题颜色
     *
     * @return 如果不设置，默认为“#999999”
     */
    public String getSubtitleTextColor() {
        // No fallback: null or empty passes straight through.
        return subtitleTextColor;
    }

    /**
     * 获取标题底部一句话内容
     *
     * @return 如果不设置，默认为“个人信息已加密保护”
     */
    public String getTipText() {
        // Restores TIP_TEXT_DEFAULT on null or empty and keeps it in the field for later calls.
        if (this.tipText == null || this.tipText.isEmpty()) {
            this.tipText = TIP_TEXT_DEFAULT;
        }
        return tipText;
    }

    /**
     * 获取标题底部一句话颜色
     *
     * @return 如果不设置，默认为“#999999”；设置为空时为“#666666”
     */
    public String getTipTextColor() {
        // The fallback here is "#666666", which differs from the initial "#999999". An unset
        // colour yields "#999999", while one explicitly set to null or "" yields "#666666".
        if (this.tipTextColor == null || this.tipTextColor.isEmpty()) {
            this.tipTextColor = "#666666";
        }
        return tipTextColor;
    }

    /**
     * 获取按钮文字颜色
     *
     * @return 如果不设置，默认为“#FFFFFF”
     */
    public String getBtnTextColor() {
        // Writes "#FFFFFF" back on null or empty; the field's initial value is the lower-case
        // "#ffffff".
        if (this.btnTextColor == null || this.btnTextColor.isEmpty()) {
            this.btnTextColor = "#FFFFFF";
        }
        return btnTextColor;
    }

    /**
     * 获取按钮背景颜色
     *
     * @return 如果不设置，默认为“#333333”
     */
    public String getBtnBackgroundColor() {
        // Restores "#333333" on null or empty, matching the field's initial value.
        if (this.btnBackgroundColor == null || this.btnBackgroundColor.isEmpty()) {
            this.btnBackgroundColor = "#333333";
        }
        return btnBackgroundColor;
    }

    /**
     * 读取成功后是否自动关闭SDK页面
     *
     * @return
     */
    public Boolean getAutoCloseAfterReadCard() {
        // Boxed value with no fallback, so a null passed to setAutoCloseSDK is returned as null.
        return autoCloseAfterReadCard;
    }

    /**
     * 是否改变身份证图片颜色
     *
     * @return 默认为false（默认不改变颜色）
     */
    public boolean isIdentityBackgroundWithColor() {
        // No setter exists for this flag, so it always reports its initial false.
        return identityBackgroundWithColor;
    }

    /**
     * 获取身份证背景颜色
     *
     * @return 默认为“#9BC6F9”
     */
    public String getIdentityBackgroundColor() {
        // Likewise has no setter, so this always returns "#9BC6F9".
        return identityBackgroundColor;
    }

    /**
     * 获取取消读取按钮文本内容
     *
     * @return 如果不设置，默认为“取消”
     */
    public String getBtnCancelReadText() {
        // Falls back to CANCEL_TEXT_DEFAULT ("取消") on null or empty and stores it.
        if (this.btnCancelReadText == null || this.btnCancelReadText.isEmpty()) {
            this.btnCancelReadText = CANCEL_TEXT_DEFAULT;
        }
        return btnCancelReadText;
    }

    /**
     * 获取取消读取文本颜色
     *
     * @return 如果不设置，默认为“#333333”
     */
    public String getBtnCancelReadTextColor() {
        // No fallback; whatever was set, including null, is returned.
        return btnCancelReadTextColor;
    }

    /**
     * 获取取消读取按钮背景颜色
     *
     * @return 如果不设置，默认为“#D9D9D9”
     */
    public String getBtnCancelReadBackGroundColor() {
        // No fallback; returned exactly as set.
        return btnCancelReadBackGroundColor;
    }

    /**
     * 获取继续读取按钮文本内容
     *
     * @return 如果不设置，默认为“继续读取”
     */
    public String getBtnContinueReadText() {
        // Falls back to CONTINUE_TEXT_DEFAULT ("继续读取") on null or empty and stores it.
        if (this.btnContinueReadText == null || this.btnContinueReadText.isEmpty()) {
            this.btnContinueReadText = CONTINUE_TEXT_DEFAULT;
        }
        return btnContinueReadText;
    }

    /**
     * 获取继续读取文本颜色
     *
     * @return 如果不设置，默认为“#ffffff”
     */
    public String getBtnContinueReadTextColor() {
        // No fallback; returned exactly as set.
        return btnContinueReadTextColor;
    }

    /**
     * 获取继续读取按钮背景颜色
     *
     * @return 如果不设置，默认为“#333333”
     */
    public String getBtnContinueReadBackGroundColor() {
        // No fallback; returned exactly as set.
        return btnContinueReadBackGroundColor;
    }

    /**
     * Returns the input unchanged unless the read type is PRC, the text is non-null and it
     * contains "身份证". In that case every occurrence is replaced, so null input gives null output.
     */
    public String replaceIdStr(String oldText) {
        if (readCardType == READ_TYPE_PRC && oldText != null && oldText.contains("身份证")) {
            return oldText.replace("身份证", "证件");
        }
        return oldText;
    }

}

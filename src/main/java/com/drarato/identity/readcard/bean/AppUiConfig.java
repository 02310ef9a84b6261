/*
 * Adds three boolean switches for UI display and request-ID checking on top of UIConfig.
 */
package com.drarato.identity.readcard.bean;

/**
 * All three switches start as true, so a caller only needs to call the setters for the features it
 * wants turned off.
 */
public class AppUiConfig extends UIConfig {
    // 是否显示多种模式（true=显示，false=不显示）
    private boolean showMoreMode = true;
    // 是否显示其它提醒（true=显示，false=不显示）
    private boolean showOtherMode = true;
    // 是否要校验复合参的requestId
    private boolean compoundReqIdCheck = true;

    /**
     * The getters and setters read and write the fields directly, with no checks and no side
     * effects.
     */
    public boolean isCompoundReqIdCheck() {
        return compoundReqIdCheck;
    }

    public boolean isShowMoreMode() {
        return showMoreMode;
    }

    public boolean isShowOtherMode() {
        return showOtherMode;
    }

    public void setCompoundReqIdCheck(boolean compoundReqIdCheck) {
        this.compoundReqIdCheck = compoundReqIdCheck;
    }

    public void setShowMoreMode(boolean showMoreMode) {
        this.showMoreMode = showMoreMode;
    }

    public void setShowOtherMode(boolean showOtherMode) {
        this.showOtherMode = showOtherMode;
    }
}

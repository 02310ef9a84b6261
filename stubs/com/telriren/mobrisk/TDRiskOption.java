// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the options of a
// captcha or liveness launch; nothing sets them here, so they read as unset (null, false, -1).
package com.telriren.mobrisk;

public class TDRiskOption {
    public String getPartnerCode() { return null; }
    public String getPartnerKey() { return null; }
    public String getAppName() { return null; }
    public String getLanguage() { return null; }
    public String getCountry() { return null; }
    public String getEnv() { return null; }
    public String getMfaId() { return null; }
    public boolean getOpenLog() { return false; }
    public boolean getNoFMDevice() { return false; }
    public boolean getNeedSeqid() { return false; }
    public boolean getTapToClose() { return false; }
    public boolean getHideLoadHud() { return false; }
    public boolean getHideWebCloseButton() { return false; }
    public boolean getSkipCaptcha() { return false; }
    public boolean isPlayAudio() { return false; }
    public boolean isShowReadyPage() { return false; }
    public boolean isShowSuccessResultPage() { return false; }
    public boolean isShowFailResultPage() { return false; }
    public int getLivenessHttpTimeOut() { return -1; }
    public int getFaceMissingInterval() { return -1; }
    public int getPrepareStageTimeout() { return -1; }
    public int getActionStageTimeout() { return -1; }
    public Object getlivenessDetectionThreshold() { return null; }
}

/*
 * Serializable bundle for provider selection: an explanation block holding a privacy table model,
 * text and title, a popup block with a show flag and highlighted tips, and the list of selectable
 * ProviderType options.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;
import java.util.List;

/**
 * 资金渠道选择
 */
public class ProviderTypesInfo implements Serializable {
    public ProviderExplainInfo explainInfo;
    public ProviderPopupInfo popupInfo;
    public List<ProviderType> providerTypes;

    /**
     * The nested classes are static, so they can be created without an enclosing
     * ProviderTypesInfo.
     */
    public static class ProviderExplainInfo implements Serializable {
        public PrivacyNoticeTableModel tableInfo;
        public String text;
        public String title;
    }

    public static class ProviderPopupInfo implements Serializable {
        public boolean showPopup;
        public List<String> tipsHighLights;
        public String tips;
        public String title;
    }

}

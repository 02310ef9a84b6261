/*
 * Extends the environment request with browser, SIM, font and extra identity fields, all of whose
 * added strings start as empty strings.
 */
package com.lanvano.generalloanlib.models.request;

public class EnvironmentInfoAll extends EnvironmentInfo{

    public String browserType;
    public String browserVersion;
    public String computerHost;
    public boolean isSimReady;// SIM卡状态
    /**
     * Font size as a percentage string, such as 100%.
     */
    public String fontSize; // 字体大小，100%  等等
    public String font;
    public String userAgentCust = "";
    public String referCust = "";
    public String smartId = "";
    public String intranelIP = "";
    public EnvironmentInfoAll()  {
        // Runs the parent constructor first, so the inherited GPS and page defaults are in place
        // before these fields are set.
        super();
        userAgentCust = "";
        referCust = "";
        smartId = "";
        intranelIP = "";
    }
}

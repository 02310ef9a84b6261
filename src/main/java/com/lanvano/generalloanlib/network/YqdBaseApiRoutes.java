/*
 * Relative endpoint paths. With no leading slash, Retrofit resolves each one against the base
 * URL's path rather than the host root.
 */
package com.lanvano.generalloanlib.network;

public class YqdBaseApiRoutes {

    public static final String sampleApiPath = "sample/v2";

    public static final String uploadEventsPath = "uploadEvents/v2";

    public static final String captchaImagePath = "api/loan/getCaptchaImage/";

    public static final String personalCreditReportPath = "v2/cash-loan/personal-credit-report";

    public static final String loanConfirmPath = "v2/cash-loan/loan-confirm";
}

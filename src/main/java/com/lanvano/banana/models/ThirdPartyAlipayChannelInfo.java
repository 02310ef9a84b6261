/*
 * Serializable set of strings for a repayment channel: the repayment id, four notification texts
 * and a redirect URL.
 */
package com.lanvano.banana.models;

import java.io.Serializable;

public class ThirdPartyAlipayChannelInfo implements Serializable{

    public String repaymentId;

    public String aliPayNotification;

    public String aliPayFeeNotification;

    public String bankNotification;

    public String bankReturnNotification;

    public String redirectUrl;
}

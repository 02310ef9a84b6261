/*
 * Holder for identity document fields, image references, and environment and terminal info, all
 * sent together as one object.
 */
package com.lanvano.banana.models.request;

import com.lanvano.banana.models.response.TerminalInfo;
import com.lanvano.generalloanlib.models.request.EnvironmentInfo;

public class IdInfo {

    public String name;
    public String sex;
    public String idNo;
    public String address;
    public String birthday;
    /**
     * The expiry and issue dates are longs while birthday is a String, so the two kinds of date
     * need different handling.
     */
    public long expireDate;
    public String issueAgency;
    public long issueDate;
    public String nation;
    public String frontImage;
    public String backImage;
    public String marryStatus;
    public String email;
    public EnvironmentInfo environmentInfo;
    public TerminalInfo terminalInfo;
}

/*
 * Serializable identity data that tags itself with faceApiVersion "V3". Beyond the base identity
 * fields, it adds results and sources for each side of the document and validity start and end
 * strings.
 */
package com.lanvano.banana.models.request;

import java.io.Serializable;

public class IdInfoV3 implements Serializable {
    /**
     * Set by the field initializer, so every new instance reports "V3" unless the field is
     * overwritten.
     */
    public String faceApiVersion = "V3";
    public String name;
    public String sex;
    public String idNo;
    public String address;
    public String birthday;
    public long expireDate;
    public String issueAgency;
    public long issueDate;
    public String nation;
    public String frontImage;
    public String backImage;
    public String frontResult;
    public String backResult;
    public String frontSource;
    public String backSource;
    public String validStart;
    public String validEnd;
}

/*
 * Four identifier strings, OAID, AAID, VAID and UDID, as public fields.
 */
package com.lanvano.generalloanlib.models;

public class MiitIdVO {

    public String OAID;
    public String AAID;
    public String VAID;
    public String UDID;

}

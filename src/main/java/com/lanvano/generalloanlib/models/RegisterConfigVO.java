/*
 * Registration configuration as four strings, with the protocol switch held as text rather than a
 * boolean.
 */
package com.lanvano.generalloanlib.models;

public class RegisterConfigVO {
    public String aliyunRegisterInfo;
    public String registerProtocol;
    public String registerProtocolSwitch;
    public String uiUeRegisterProtocol;
}

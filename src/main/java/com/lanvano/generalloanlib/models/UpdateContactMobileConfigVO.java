/*
 * Contact-mobile update configuration as three strings, with the protocol switch held as text.
 */
package com.lanvano.generalloanlib.models;

public class UpdateContactMobileConfigVO {

    public String updateContactMobileProtocol;
    public String updateContactMobileMessage;
    public String updateContactMobileProtocolSwitch;
}

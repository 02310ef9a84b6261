// Stand-in for Baidu Location (com.baidu.location, a device/vendor location service, not served): the structured
// address of a fix. The stand-in's client never has a fix, so no Address is ever filled.
package com.baidu.location;

public class Address {
    public String street;
    public String streetNumber;
}

/*
 * Serializable list of protocol entries, each with a name, a link, and text shown before and after
 * it.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;
import java.util.List;

public class UiUeRegisterProtocol implements Serializable {

    public List<Protocol> protocols;

    public static class Protocol implements Serializable {

        public String protocolName;
        public String procotolLink;
        public String preContent;
        public String afterContent;
    }
}

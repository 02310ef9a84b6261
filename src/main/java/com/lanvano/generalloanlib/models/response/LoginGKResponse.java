/*
 * Response whose body carries one type string, with constants TYPE_DEFAULT and TYPE_ALI holding
 * the two named values.
 */
package com.lanvano.generalloanlib.models.response;

import java.io.Serializable;

public class LoginGKResponse extends YqdBaseResponse implements Serializable {

    public Body body;
    public static final String TYPE_DEFAULT = "DEFAULT";
    public static final String TYPE_ALI = "A_LI_YUN";

    public class Body{
        public String type;
    }
}

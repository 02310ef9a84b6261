/*
 * Response whose body holds a string-to-string config map.
 */
package com.lanvano.generalloanlib.models.response;

import java.util.HashMap;

public class BraavosGeneralConfigResponse extends YqdBaseResponse {

    public class Body{
        public HashMap<String,String> configMap;
    }
    public Body body;

    /**
     * True only when the parent reports success and both body and configMap are non-null, so
     * callers can read the map directly.
     */
    @Override
    public boolean isSuccess() {
        return super.isSuccess() && body != null && body.configMap != null;
    }
}

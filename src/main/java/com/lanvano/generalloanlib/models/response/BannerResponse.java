/*
 * Serializable response whose body holds a list of banner configs.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.BannerItem;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerResponse extends YqdBaseResponse implements Serializable {


    /**
     * Adds a body check to the parent result, so a successful response always has a non-null body,
     * though configs may still be null.
     */
    @Override
    public boolean isSuccess() {
        return super.isSuccess() && body != null;
    }
    public class Body {
        public ArrayList<BannerItem> configs;
    }

    public Body body;
}

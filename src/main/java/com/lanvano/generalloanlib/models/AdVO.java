/*
 * Serializable holder of two public URL strings: an image URL and an action URL.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

/**
 * Description:启动图广告ViewModel
 */

public class AdVO implements Serializable {
    public String imageUrl;
    public String actionUrl;
}

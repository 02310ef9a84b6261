/*
 * Serializable holder of an advertisement image URL and an action URL string.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class AdvertisementScreen implements Serializable {
    public String advertisementImageUrl;
    public String actionUrl;
}

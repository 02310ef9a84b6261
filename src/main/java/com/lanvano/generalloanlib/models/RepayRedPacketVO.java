/*
 * Holds two image URLs, one for a popup and one for a thumbnail.
 */
package com.lanvano.generalloanlib.models;

public class RepayRedPacketVO {

    public String imagePopUpUrl;

    public String imageThumbnailUrl;

}

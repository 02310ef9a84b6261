/*
 * Serializable reference to one image, given by key, a front-or-back flag and two source strings.
 */
package com.lanvano.banana.models.request;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String key;
    public boolean isFront;
    public String source;
    public String imageSource;
}

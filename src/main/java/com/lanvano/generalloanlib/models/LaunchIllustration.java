/*
 * Serializable launch illustration record: id, name, image and action URLs, creation time and an
 * enabled flag.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class LaunchIllustration implements Serializable {
    public String id;
    public String name;
    public String imageUrl;
    public String actionUrl;
    /**
     * Boxed types, so both can be null when absent; unboxing a null value throws
     * NullPointerException.
     */
    public Long createTime;
    public Boolean isEnabled;

    @Override
    public String toString() {
        // Concatenates every field as it stands, so absent values print as "null".
        return "LaunchIllustration{" +
                "id=" + id +
                ", name=" + name +
                ", imageUrl=" + imageUrl +
                ", actionUrl=" + actionUrl +
                ", createTime=" + createTime +
                ", isEnabled=" + isEnabled +
                '}';
    }
}

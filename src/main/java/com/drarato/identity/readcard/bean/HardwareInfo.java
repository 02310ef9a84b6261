/*
 * Holds one hardware identifier string behind a plain getter and setter.
 */
package com.drarato.identity.readcard.bean;

import androidx.annotation.Keep;

@Keep
public class HardwareInfo {

    private String eigenId;

    public String getEigenId() {
        return eigenId;
    }
    public void setEigenId(String eigenId) {
        this.eigenId = eigenId;
    }
}

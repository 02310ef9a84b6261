/*
 * Layout choices for showing third-party products: list, four-box grid, two columns, or UNKNOWN.
 * fromName matches exact, case-sensitive constant names. For anything else, including null, it
 * logs the name at debug level and returns UNKNOWN, so callers always get a non-null value.
 */
package com.lanvano.banana.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum ThirdPartyProductDisplayType {
    /**
     * 列表
     */
    LIST,
    /***四个格子盒子*/
    FOUR_BLOCK_BOX,
    /***两列*/
    TWO_COLUMNS, UNKNOWN;

    public static ThirdPartyProductDisplayType fromName(String name) {
        for (ThirdPartyProductDisplayType thirdPartyProductDisplayType : ThirdPartyProductDisplayType.values()) {
            if (thirdPartyProductDisplayType.name().equals(name)) {
                return thirdPartyProductDisplayType;
            }
        }
        Logger.getInstance().d("Unknown response OrderConfirmInfoEffectEnum name: " + name);
        return UNKNOWN;
    }
}

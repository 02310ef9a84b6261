/*
 * Maps a bank code string to a display name and an Android color resource id. fromId scans the
 * constants in declaration order and returns the first one whose id exactly equals the argument,
 * case included. Anything that does not match is logged and mapped to UNKNOWN, so callers always
 * get a non-null constant back.
 */
package com.lanvano.banana.models;

import androidx.annotation.NonNull;

import com.lanvano.banana.R;
import com.lanvano.supertoolkit.customtools.Logger;

public enum  YqdBank {
    /**
     * Fallback returned by fromId for unmatched ids; passing "0" also resolves here directly.
     */
    UNKNOWN("0", "银行", R.color.light_grey114),
    PSBC("PSBC", "邮政储蓄银行", R.color.green105),
    /**
     * Colors are not unique per bank: this constant and CNCB share red108, and several others
     * share red107.
     */
    ICBC("ICBC", "工商银行", R.color.red108),
    ABC("ABC", "农业银行", R.color.green103),
    BOC("BOC", "中国银行", R.color.red107),
    CCB("CCB", "建设银行", R.color.blue104),
    BOCO("BOCO", "交通银行", R.color.blue103),
    CNCB("CNCB", "中信银行", R.color.red108),
    CEB("CEB", "光大银行", R.color.c_8827a8),
    HXB("HXB", "华夏银行", R.color.red109),
    CMBC("CMBC", "民生银行", R.color.green104),
    CGB("CGB", "广东发展银行", R.color.red105),
    PINGAN("PINGAN", "平安银行", R.color.orange102),
    CMB("CMB", "招商银行", R.color.red104),
    CIB("CIB", "兴业银行", R.color.blue105),
    SPDB("SPDB", "浦东发展银行", R.color.blue106),
    BOS("BOS", "上海银行", R.color.yellow103),
    GZCB("GZCB", "广州银行", R.color.red106),
    LZB("LZB", "兰州银行", R.color.blue102),
    BOB("BOB", "北京银行", R.color.red107),
    BON("BON", "南京银行", R.color.red107);

    /**
     * A null argument never matches, because equals returns false for null, so it is logged and
     * yields UNKNOWN.
     */
    public static YqdBank fromId(@NonNull String id) {
        YqdBank[] yqdBanks = values();
        for (YqdBank yqdBank : yqdBanks) {
            if (yqdBank.id.equals(id)) {
                return yqdBank;
            }
        }
        Logger.getInstance().d("Unknown bank id: " + id);

        return UNKNOWN;
    }

    private String id;
    private String description;
    /**
     * Holds an R.color resource id, not an ARGB value; resolve it through Android resources before
     * drawing.
     */
    private int bankBgColor;

    YqdBank(String id, String description, int bankBgColor) {
        this.id = id;
        this.description = description;
        this.bankBgColor = bankBgColor;
    }

    public int getBankBgColor() {
        return bankBgColor;
    }

    public String getDescription() {
        return description;
    }
}

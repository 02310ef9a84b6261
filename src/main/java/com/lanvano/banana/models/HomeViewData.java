package com.lanvano.banana.models;

import java.io.Serializable;

/**
 * 首页viewdata
 *
 */

public class HomeViewData implements Serializable {

    // 副入口样式类型
    public String viceEntryStyleType;
}

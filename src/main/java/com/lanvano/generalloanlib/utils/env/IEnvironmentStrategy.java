package com.lanvano.generalloanlib.utils.env;

import android.content.Context;

import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.MiitIdVO;

/**
 * 环境信息采集策略
 */
public interface IEnvironmentStrategy<T> {

    void setGpsInfo(GpsVO gpsVO);

    void handleMiitId(MiitIdVO miitIdVO);

    /**
     * May return null, as EnvironmentV2NoneStrategy always does.
     */
    T getEnvironmentInfo(Context context);
}

/*
 * Compliant V1 strategy that collects nothing: getEnvironmentInfo returns null, GPS updates are
 * dropped and MIIT ids are passed to StrategyEventHelper.
 */
package com.lanvano.generalloanlib.utils.env;

import android.content.Context;

import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.MiitIdVO;
import com.lanvano.generalloanlib.models.request.EnvironmentInfo;

/**
 * 合规状态下的EnVc1策略
 */
public class EnvironmentNoneStrategy implements IEnvironmentStrategy<EnvironmentInfo> {

    @Override
    public void handleMiitId(MiitIdVO vo) {
        StrategyEventHelper.handleMiitId(this, vo);
    }

    /**
     * 合规状态不收集Gps信息
     */
    @Override
    public void setGpsInfo(GpsVO vo) {

    }

    @Override
    public EnvironmentInfo getEnvironmentInfo(Context context) {
        // Callers must handle a null record under this scope.
        return null;
    }
}

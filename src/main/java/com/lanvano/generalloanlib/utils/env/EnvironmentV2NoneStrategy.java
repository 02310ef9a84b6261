package com.lanvano.generalloanlib.utils.env;

import android.content.Context;

import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.MiitIdVO;
import com.lanvano.generalloanlib.models.request.EnvironmentInfoV2;

/**
 * Collects nothing: GPS is ignored and getEnvironmentInfo returns null, so callers must handle a
 * null result.
 */
public final class EnvironmentV2NoneStrategy implements IEnvironmentStrategy<EnvironmentInfoV2> {
    @Override
    public void setGpsInfo(GpsVO gps) {
    }

    @Override
    public EnvironmentInfoV2 getEnvironmentInfo(Context context) {
        return null;
    }

    @Override
    public void handleMiitId(MiitIdVO miitId) {
        StrategyEventHelper.handleMiitId(this, miitId);
    }
}

/*
 * Lazily created singleton that chooses the V2 strategy from ComplianceConfigHelper's V2 scope and
 * forwards collection and GPS updates to it. ALL selects EnvironmentV2AllStrategy, NONE selects
 * EnvironmentV2NoneStrategy, and every other scope selects the necessary one. refreshStrategy
 * re-reads the scope and replaces the strategy with a new instance that holds none of the earlier
 * values.
 */
package com.lanvano.generalloanlib.utils.env;

import android.content.Context;

import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.request.EnvironmentInfoV2;
import com.lanvano.generalloanlib.utils.ComplianceConfigHelper;

public final class EnvironmentV2Helper {
    private IEnvironmentStrategy<EnvironmentInfoV2> strategy;

    private EnvironmentV2Helper() {
        initStrategy();
    }

    private void initStrategy() {
        ComplianceConfigHelper.ComplianceConfigScope scope = ComplianceConfigHelper.INSTANCE.getEnvV2Scope();
        if (scope == ComplianceConfigHelper.ComplianceConfigScope.ALL) {
            strategy = new EnvironmentV2AllStrategy();
        } else if (scope == ComplianceConfigHelper.ComplianceConfigScope.NONE) {
            strategy = new EnvironmentV2NoneStrategy();
        } else {
            strategy = new EnvironmentV2NecessaryStrategy();
        }
    }

    /**
     * The holder class is loaded, and the helper built, on the first getInstance call; class
     * initialization gives one instance across threads.
     */
    private static class EnvironmentV2HelperHolder {
        private static final EnvironmentV2Helper instance = new EnvironmentV2Helper();

        static EnvironmentV2Helper getInstance() {
            return instance;
        }
    }

    public static EnvironmentV2Helper getInstance() {
        return EnvironmentV2Helper.EnvironmentV2HelperHolder.getInstance();
    }

    public EnvironmentInfoV2 getInfo(Context context) {
        return strategy.getEnvironmentInfo(context);
    }

    public void updateGps(GpsVO vo) {
        strategy.setGpsInfo(vo);
    }

    public void refreshStrategy() {
        initStrategy();
    }
}

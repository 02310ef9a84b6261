/*
 * Singleton entry point for V1 environment data that picks one of three strategies from
 * ComplianceConfigHelper's V1 scope and forwards every call to it. ALL picks the full strategy,
 * NONE the empty one, and any other scope the necessary one. refreshStrategy re-reads the scope
 * and builds a fresh strategy, so GPS and MIIT values pushed into the old one are not carried
 * over.
 */
package com.lanvano.generalloanlib.utils.env;

import android.content.Context;

import com.lanvano.generalloanlib.models.GpsVO;
import com.lanvano.generalloanlib.models.MiitIdVO;
import com.lanvano.generalloanlib.models.request.EnvironmentInfo;
import com.lanvano.generalloanlib.utils.ComplianceConfigHelper;

/**
 * - 获取位置信息时更新到此类对应的字段
 * - 上传/注册接口需要设备信息时候调用本类对应的方法，并传入当前的Context
 */
public class EnvironmentInfoHelper {
    private IEnvironmentStrategy<EnvironmentInfo> strategy;
    private static EnvironmentInfoHelper instance;

    private EnvironmentInfoHelper() {
        initStrategy();
    }

    public static EnvironmentInfoHelper getInstance() {
        // Checked again inside the lock so two threads that both pass the first check still create
        // only one helper.
        if (instance == null) {
            synchronized (EnvironmentInfoHelper.class) {
                if (instance == null) {
                    instance = new EnvironmentInfoHelper();
                }
            }
        }
        return instance;
    }

    private void initStrategy() {
        ComplianceConfigHelper.ComplianceConfigScope scope = ComplianceConfigHelper.INSTANCE.getEnvV1Scope();
        if (scope == ComplianceConfigHelper.ComplianceConfigScope.ALL) {
            strategy = new EnvironmentAllStrategy();
        } else if (scope == ComplianceConfigHelper.ComplianceConfigScope.NONE) {
            strategy = new EnvironmentNoneStrategy();
        } else {
            strategy = new EnvironmentNecessaryStrategy();
        }
    }

    /**
     * Returns null while the NONE scope is in force.
     */
    public EnvironmentInfo getInfo(Context context) {
        return strategy.getEnvironmentInfo(context);
    }

    public void updateGps(GpsVO vo) {
        strategy.setGpsInfo(vo);
    }

    public void updateMiitId(MiitIdVO vo) {
        strategy.handleMiitId(vo);
    }

    public void refreshStrategy() {
        initStrategy();
    }
}

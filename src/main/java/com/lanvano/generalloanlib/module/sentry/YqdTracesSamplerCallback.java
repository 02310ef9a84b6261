/*
 * Decides a sample rate for each Sentry transaction from its name and operation. sample checks the
 * enabled custom rates first, by transaction name and then by operation. Next it checks a fixed
 * table of core transaction names, and otherwise it uses the general trace rate. updateRates
 * replaces all rates and rolls the random draw that the always-or-never core entries use.
 */
package com.lanvano.generalloanlib.module.sentry;

import com.lanvano.generalloanlib.models.SentryConfigVO;

import io.sentry.SamplingContext;
import io.sentry.SentryOptions;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YqdTracesSamplerCallback implements SentryOptions.TracesSamplerCallback {
    private double traceSampleRate;
    private double coreTraceSampleRate;
    /**
     * Set once per updateRates: true when a random draw falls below coreTraceSampleRate.
     */
    private boolean randomlySampled;
    private SentryConfigVO.CustomTraceSampleRates customRates;

    /**
     * Keys are core transaction names. true means all-or-nothing sampling through randomlySampled,
     * and false means the plain coreTraceSampleRate is returned.
     */
    private final HashMap<String, Boolean> transactionSwitches = new HashMap<>();

    public YqdTracesSamplerCallback() {

        //部分紧急业务开关
        //true 采样,从 coreTraceSampleRate 返回 1 或者0
        //false 直接使用 coreTraceSampleRate
        transactionSwitches.put("zebra_get_gps_success", true);
        transactionSwitches.put("zebra_get_gps", true);
        transactionSwitches.put("zebra_upload_qiniu_oss", false);
        transactionSwitches.put("zebra_upload_aliyun_oss", false);
        transactionSwitches.put("zebra_onelogin_pre_get_token", false);
        transactionSwitches.put("zebra_onelogin_get_token", false);
        transactionSwitches.put("zebra_login_success", false);
        transactionSwitches.put("zebra_faceLiving_time_consuming", false);
        transactionSwitches.put("zebra_web_dialog_load", false);

    }

    /**
     * Example: with coreTraceSampleRate 0.2 and a draw of 0.15, every zebra_get_gps transaction
     * gets 1.0 until the next updateRates, while zebra_login_success gets 0.2 and an unlisted name
     * gets traceSampleRate.
     */
    @Nullable
    @Override
    public Double sample(@NotNull SamplingContext samplingContext) {
        String txName = samplingContext.getTransactionContext().getName();
        String operation = samplingContext.getTransactionContext().getOperation();

        if(customRates != null && customRates.enable){
            Map<String, Double> customTraceSampleRateMap = customRates.traceRateMap();
            if(customTraceSampleRateMap.containsKey(txName)){
                return customTraceSampleRateMap.get(txName);
            }
            //如果存在自定义开关
            Map<String, Double> customTraceOptionRateMap = customRates.traceOptionRateMap();
            if(customTraceOptionRateMap.containsKey(operation)){
                return customTraceOptionRateMap.get(operation);
            }
        }

        if(transactionSwitches.containsKey(txName)){
            if(transactionSwitches.get(txName)){
                return randomlySampled? 1.0 : 0;
            }
            return  coreTraceSampleRate;
        }
        return traceSampleRate;
    }

    /**
     * Replaces all rates at once and rolls a new SecureRandom draw, so the all-or-nothing choice
     * for core transactions can change on every call.
     */
    public void updateRates(double traceSampleRate, double coreTraceSampleRate, SentryConfigVO.CustomTraceSampleRates customTraceSampleRates){
        this.traceSampleRate = traceSampleRate;
        this.coreTraceSampleRate = coreTraceSampleRate;
        double sampleRandomValue = new SecureRandom().nextDouble();
        this.randomlySampled = sampleRandomValue < coreTraceSampleRate;
        customRates = customTraceSampleRates;
    }
}

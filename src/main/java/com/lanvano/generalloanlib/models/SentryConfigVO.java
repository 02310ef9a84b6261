/*
 * Monitoring configuration. Its sample rates start at 0, both switches at false, and queue and
 * cache sizes at 30. CustomTraceSampleRates turns its two rule lists into name-to-rate maps, built
 * on first access and cached in transient fields. BlankScreenMonitorConfig exposes its float
 * fields through the IBlankScreenDetectConfig getters, which widen them to double. All three
 * nested classes are non-static inner classes, so each instance needs an enclosing SentryConfigVO.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tech.almerix.android.browser.interfaces.IBlankScreenDetectConfig;

public class SentryConfigVO{

    /**
     * Every rate stays 0f unless it is overwritten.
     */
    public float errorSampleRate = 0f;
    public float traceSampleRate = 0f;
    public float coreTraceSampleRate = 0f;
    public float profilesSampleRate = 0f;
    public float framesTrackingSampleRate = 0f;

    public int queueSize = 30;
    public int cacheSize = 30;

    public BlankScreenMonitorConfig blankScreenMonitor;

    public CustomTraceSampleRates customTraceSampleRates;

    public boolean isSentryEnabled = false;
    public boolean enableApiMonitor = false;

    public class CustomTraceSampleRates implements Serializable {

        public boolean enable;    // 总开关
        public List<TransactionRuleBean> rules;  // 注册事务列表
        public List<TransactionRuleBean> optionRules;

        /**
         * Both caches are filled on the first call to their accessor and reused after that, so
         * later edits to rules or optionRules do not show up in them. Being transient, they are
         * not serialized and are rebuilt after deserialization.
         */
        private transient Map<String, Double> traceRateMap;  // 事务采样率
        private transient Map<String, Double> optionRateMap;  // 事务采样率

        /**
         * Compares the switch and both rule lists. The cached maps are left out because they are
         * built from those lists.
         */
        @Override
        public boolean equals(@Nullable Object that) {
            if (!(that instanceof CustomTraceSampleRates)) {
                return false;
            }

            CustomTraceSampleRates c = (CustomTraceSampleRates) that;
            return c.enable == enable
                && Objects.equals(c.rules, rules)
                && Objects.equals(c.optionRules, optionRules);
        }

        /**
         * Builds the map once. Null rules give an empty map, and rules with an empty name are
         * skipped. A repeated name keeps the last rate: rules (a,0.1), ("",0.5), (a,0.3) give
         * {a=0.3}.
         */
        public Map<String, Double> traceRateMap() {
            if (traceRateMap != null) {
                return traceRateMap;
            }

            traceRateMap = new HashMap<>();
            if (rules == null) {
                return traceRateMap;
            }

            for (TransactionRuleBean rule : rules) {
                if (TextUtils.isEmpty(rule.name)) {
                    continue;
                }
                traceRateMap.put(rule.name, rule.rate);
            }

            return traceRateMap;
        }

        /**
         * Same steps as traceRateMap, but reads optionRules into the separate optionRateMap cache.
         */
        public Map<String, Double> traceOptionRateMap() {
            if (optionRateMap != null) {
                return optionRateMap;
            }

            optionRateMap = new HashMap<>();
            if (optionRules == null) {
                return optionRateMap;
            }

            for (TransactionRuleBean optionRule : optionRules) {
                if (TextUtils.isEmpty(optionRule.name)) {
                    continue;
                }
                optionRateMap.put(optionRule.name, optionRule.rate);
            }

            return optionRateMap;
        }
    }

    /**
     * Each getter widens a float to double, so a samplingRate of 0.1f comes back as about
     * 0.10000000149, not exactly 0.1. loadTimeout is returned as an int.
     */
    public class BlankScreenMonitorConfig implements IBlankScreenDetectConfig{
        // 采样率
        public float samplingRate = 0f;
        // loading超时时间
        public int loadTimeout = 0;
        // 像素采样率
        public float pixelSamplingRate = 0;
        // 最大颜色阈值
        public float maxColorThreshold = 0;
        // 截图采样率
        public float screenShotSamplingRate = 0f;
        // 出现白屏时，出错抽样率
        public float errorReportRate = 0f;

        @Override
        public double getSamplingRate() {
            return samplingRate;
        }

        @Override
        public int getLoadTimeout() {
            return loadTimeout;
        }

        @Override
        public double getPixelSamplingRate() {
            return pixelSamplingRate;
        }

        @Override
        public double getMaxColorThreshold() {
            return maxColorThreshold;
        }

        @Override
        public double getScreenShotSamplingRate() {
            return screenShotSamplingRate;
        }

        @Override
        public double getErrorReportRate() {
            return errorReportRate;
        }
    }

    /**
     * Name-and-rate pair. An entry whose name is empty is dropped when the rate maps are built.
     */
    public class TransactionRuleBean {
        public String name;
        public double rate;    // 事务采样率
    }
}

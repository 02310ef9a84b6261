/*
 * Holds quality thresholds and ignore flags for card capture. It is made either through the public
 * no-argument constructor or through the Builder, and both start each threshold at 0.5 and each
 * flag at false. The fields stay public and mutable after construction.
 */
package com.megvii.idcardlib;

import java.io.Serializable;

public class IDCardQualityConfig implements Serializable {

    /** 清晰度阈值. */
    public float clear;

    /** 是否为身份证照片. */
    public float isIdCard;

    /** 是否在边界内阈值, 用于判定身份证照片是否在校验框内. */
    public float inBound;

    /** 是否忽略过量反光. */
    public boolean isIgnoreHighlight;

    /** 是否忽略阴影. */
    public boolean isIgnoreShadow;

    public IDCardQualityConfig() {
        clear = 0.5f;
        isIdCard = 0.5f;
        inBound = 0.5f;
        isIgnoreHighlight = false;
        isIgnoreShadow = false;
    }

    /**
     * Copies the builder's values; all fields are primitives, so changing the builder later does
     * not affect a config already built.
     */
    private IDCardQualityConfig(Builder builder) {
        clear = builder.clear;
        isIdCard = builder.isIdCard;
        inBound = builder.inBound;
        isIgnoreShadow = builder.isIgnoreShadow;
        isIgnoreHighlight = builder.isIgnoreHighlight;
    }

    /**
     * Setters return the same builder for chaining and check no ranges, so a value such as -1 or 2
     * is stored as given.
     */
    public static final class Builder {

        private float clear;

        private float isIdCard;

        private float inBound;

        private boolean isIgnoreHighlight;

        private boolean isIgnoreShadow;

        public Builder() {
            clear = 0.5f;
            isIdCard = 0.5f;
            inBound = 0.5f;
            isIgnoreHighlight = false;
            isIgnoreShadow = false;
        }

        /**
         * Each call makes a new config from the current values, so one builder can produce several
         * configs; for example, setClear(0.8f).build() followed by setClear(0.6f).build() yields
         * two configs with different clear values.
         */
        public final IDCardQualityConfig build() {
            return new IDCardQualityConfig(this);
        }

        public final Builder setClear(float clear) {
            this.clear = clear;
            return this;
        }

        public final Builder setInBound(float inBound) {
            this.inBound = inBound;
            return this;
        }

        public final Builder setIsIdCard(float isIdCard) {
            this.isIdCard = isIdCard;
            return this;
        }

        public final Builder setIsIgnoreHighlight(boolean isIgnoreHighlight) {
            this.isIgnoreHighlight = isIgnoreHighlight;
            return this;
        }

        public final Builder setIsIgnoreShadow(boolean isIgnoreShadow) {
            this.isIgnoreShadow = isIgnoreShadow;
            return this;
        }
    }
}

/*
 * Collects device and app identifiers for an ad request through a fluent Builder. Each setter
 * stores one value and returns the same builder so calls chain, and build() copies every stored
 * value into a new AdsInfo. The private constructor makes build() the only way to create an
 * instance, yet the resulting fields stay public and can be changed afterwards. Any value never
 * set stays null, so callers must expect nulls in the finished object.
 */
package com.lanvano.generalloanlib.models;

/**
 * Description:广告接口所需信息
 */

public class AdsInfo {
    public String idfa;
    public String idfv;
    public String androidId;
    public String imei;
    public String productVersion;
    public String packageName;
    public String os;
    public String osVersion;
    /**
     * Boxed Boolean, so an unset value stays null rather than false.
     */
    public Boolean firstStart;
    public String resolution;
    public String networking;
    public String type;
    public String model;
    public String operator;
    public String mac;


    /**
     * Copies the builder fields one by one; a field added to Builder but not copied here would
     * stay null in every built object.
     */
    private AdsInfo(Builder builder) {
        idfa = builder.idfa;
        idfv = builder.idfv;
        androidId = builder.androidId;
        imei = builder.imei;
        productVersion = builder.productVersion;
        packageName = builder.packageName;
        os = builder.os;
        osVersion = builder.osVersion;
        firstStart = builder.firstStart;
        resolution = builder.resolution;
        networking = builder.networking;
        type = builder.type;
        model = builder.model;
        operator = builder.operator;
        mac = builder.mac;
    }

    /**
     * Setters may be called in any order and more than once; the last value given for a field
     * wins.
     */
    public static class Builder {
        private String idfa;
        private String idfv;
        private String androidId;
        private String imei;
        private String productVersion;
        private String packageName;

        private String os;
        private String osVersion;
        private Boolean firstStart;
        private String resolution;
        private String networking;
        private String type;
        private String model;
        private String operator;
        private String mac;


        public Builder setIdfa(String idfa) {
            this.idfa = idfa;
            return this;
        }

        public Builder setIdfv(String idfv) {
            this.idfv = idfv;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setProductVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setOs(String os) {
            this.os = os;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setFirstStart(Boolean firstStart) {
            this.firstStart = firstStart;
            return this;
        }

        public Builder setResolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setNetworking(String networking) {
            this.networking = networking;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setOperator(String operator) {
            this.operator = operator;
            return this;
        }

        public Builder setMac(String mac) {
            this.mac = mac;
            return this;
        }

        /**
         * Each call returns a new AdsInfo from the builder's current values, so one builder can
         * produce several instances. Later setter calls do not change instances already built,
         * because the copied values are immutable String or Boolean objects.
         */
        public AdsInfo build() {
            return new AdsInfo(this);
        }
    }
}

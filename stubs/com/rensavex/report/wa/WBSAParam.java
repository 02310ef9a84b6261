// Stand-in for the rensavex SDK's event reporting (vendor analytics cloud, not served): the parameters every
// report carries (app, user, device) and the batch of events it sends, written as JSON field by field.
package com.rensavex.report.wa;

import java.util.List;

public class WBSAParam {
    public String app_id;
    public String sub_app_id;
    public String open_id;
    public String app_bundle_id;
    public String app_version;
    public String wa_version = com.rensavex.BuildConfig.VERSION_NAME;
    public String metrics_os = "android";
    public String metrics_os_version;
    public String metrics_device;
    public String metrics_carrier;
    public String metrics_resolution;
    public String metrics_density;
    public String metrics_locale;
    public String timezone;
    public String field_y_0;
    public String field_y_1;
    public List<WBSAEvent> batch;

    public String getAppId() {
        return app_id;
    }

    public void setAppId(String appId) {
        this.app_id = appId;
    }

    public String getSubAppId() {
        return sub_app_id;
    }

    public void setSubAppId(String subAppId) {
        this.sub_app_id = subAppId;
    }

    public String getOpenId() {
        return open_id;
    }

    public void setOpenId(String openId) {
        this.open_id = openId;
    }

    public String getAppBundleId() {
        return app_bundle_id;
    }

    public void setAppBundleId(String appBundleId) {
        this.app_bundle_id = appBundleId;
    }

    public String getAppVersion() {
        return app_version;
    }

    public void setAppVersion(String appVersion) {
        this.app_version = appVersion;
    }

    public void setMetricsOsVersion(String value) {
        this.metrics_os_version = value;
    }

    public void setMetricsDevice(String value) {
        this.metrics_device = value;
    }

    public void setMetricsCarrier(String value) {
        this.metrics_carrier = value;
    }

    public void setMetricsResolution(String value) {
        this.metrics_resolution = value;
    }

    public void setMetricsDensity(String value) {
        this.metrics_density = value;
    }

    public void setMetricsLocale(String value) {
        this.metrics_locale = value;
    }

    public void setTimezone(String value) {
        this.timezone = value;
    }
}

/*
 * Gray-release configuration response whose body pairs metadata (description, revision number,
 * value type, encryption flag) with a property's id, key, value and group.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

/**
 * 灰度配置
 */
public class ConfigCenterGrayResponse extends YqdBaseResponse {
    public ConfigCenterGrayBody body;

    public static class ConfigCenterGrayBody {
        /**
         * 配置表元数据,描述该配置是什么
         */
        public PropertyMeta propertyMeta;
        /**
         * 配置信息
         */
        public Property property;
    }

    public static class PropertyMeta {
        public String desc;
        /**
         * Boxed Integer, so a missing revision number stays null.
         */
        public Integer revNum;
        public String valType;
        public boolean isEncrypted;
    }

    public static class Property {
        public String id;
        public String key;
        /**
         * Kept as a raw string; nothing here decrypts it or converts it according to valType.
         */
        public String value;
        public String group;
    }
}

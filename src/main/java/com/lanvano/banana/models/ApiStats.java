/*
 * Groups per-path API call summaries into a normal list and an error list. NormalBean is built
 * from an ApiInfo, and ErrorBean from a path and a failure reason.
 */
package com.lanvano.banana.models;

import java.util.List;

public class ApiStats {

    public List<NormalBean> normal;
    public List<ErrorBean> error;

    public static class NormalBean {

        public String path;
        public int count;
        public long avgTime;
        public long size;

        public NormalBean() {
        }

        /**
         * The casts truncate the averages: avgTime 12.9 becomes 12. The size field takes
         * ApiInfo.avgSize, not ApiInfo.size.
         */
        public NormalBean(ApiInfo apiInfo) {
            this.path = apiInfo.path;
            this.count = apiInfo.count;
            this.avgTime = (long) apiInfo.avgTime;
            this.size = (long) apiInfo.avgSize;
        }
    }

    public static class ErrorBean {

        public String path;
        public String reason;
        public String networkType;

        /**
         * networkType is not set here and stays null until assigned.
         */
        public ErrorBean(String path, String reason) {
            this.path = path;
            this.reason = reason;
        }
    }

}

package com.selberio.statistics.models;

/**
 * 采样配置：是否采样、上传间隔、批量阈值和下次拉取配置的间隔
 */
public class SampledResponse extends StatisticsBaseResponse {
    public Body body;

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && body != null;
    }

    public static class Body {
        public String sampleId;
        public boolean sampled;
        public int intervalSeconds;
        public int threshold;
        public int sampleIntervalSeconds;
    }
}

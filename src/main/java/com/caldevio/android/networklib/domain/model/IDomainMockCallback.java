/*
 * Lets a caller turn on mock data and supply it as a string; DomainParam stores it through its
 * Builder and returns it unchanged.
 */
package com.caldevio.android.networklib.domain.model;

public interface IDomainMockCallback {

    /**
     * 是否开启 Mock 假数据
     */
    public boolean isMockEnabled();

    public String getMockData();
}

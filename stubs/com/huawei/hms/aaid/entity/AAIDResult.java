// Stand-in for Huawei HMS (com.huawei.hms.aaid): the result of getAAID().
package com.huawei.hms.aaid.entity;

public class AAIDResult {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

// Stand-in for Huawei hmf tasks (com.huawei.hmf.tasks): an asynchronous result. This stand-in's tasks come from
// HMS calls that cannot succeed without HMS Core, so they stay failed and success listeners are never called.
package com.huawei.hmf.tasks;

public class Task<T> {
    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        return this;
    }

    public boolean isSuccessful() {
        return false;
    }
}

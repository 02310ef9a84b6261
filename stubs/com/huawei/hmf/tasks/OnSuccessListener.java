// Stand-in for Huawei hmf tasks: called with a task's result when it succeeds.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

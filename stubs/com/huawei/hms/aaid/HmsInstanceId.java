// Stand-in for Huawei HMS (com.huawei.hms.aaid): the app instance id comes from HMS Core, which is not present
// here, so getAAID() gives a failed task.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.entity.AAIDResult;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public Task<AAIDResult> getAAID() {
        return new Task<>();
    }
}

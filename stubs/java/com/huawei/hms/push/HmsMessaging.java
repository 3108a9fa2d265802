// Stand-in for Huawei Mobile Services' topic messaging (com.huawei.hms.push.HmsMessaging), which no registry
// serves: without Huawei Mobile Services on the host a topic can be neither subscribed nor unsubscribed, so
// both calls give a failed task.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> subscribe(String topic) {
        return Task.failed(new ApiException("Huawei Mobile Services are not available"));
    }

    public Task<Void> unsubscribe(String topic) {
        return Task.failed(new ApiException("Huawei Mobile Services are not available"));
    }
}

// Stand-in for Huawei Mobile Services' HuaweiApiAvailability (com.huawei.hms.api), which no registry serves: the
// host has no Huawei Mobile Services, so it reports them missing.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}

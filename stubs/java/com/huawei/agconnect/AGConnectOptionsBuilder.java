// Stand-in for Huawei AppGallery Connect's AGConnectOptionsBuilder (com.huawei.agconnect), which no
// registry serves: builds the options read from the app's agconnect-services.json asset.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectOptionsBuilder {

    public AGConnectOptions build(Context context) {
        return new AGConnectOptions(context);
    }
}

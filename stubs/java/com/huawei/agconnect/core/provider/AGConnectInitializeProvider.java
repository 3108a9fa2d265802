// Stand-in for AppGallery Connect's AGConnectInitializeProvider (com.huawei.agconnect.core.provider), which
// no registry serves: the startup initializer only constructs it.
package com.huawei.agconnect.core.provider;

public class AGConnectInitializeProvider {
}

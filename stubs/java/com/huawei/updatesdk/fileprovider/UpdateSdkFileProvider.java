// Stand-in for the Huawei update SDK's UpdateSdkFileProvider (com.huawei.updatesdk.fileprovider), which no
// registry serves: the startup initializer only constructs it.
package com.huawei.updatesdk.fileprovider;

public class UpdateSdkFileProvider {
}

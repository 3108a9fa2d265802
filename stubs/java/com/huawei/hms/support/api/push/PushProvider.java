// Stand-in for Huawei Mobile Services' PushProvider (com.huawei.hms.support.api.push), which no registry
// serves: the startup initializer only constructs it and returns it.
package com.huawei.hms.support.api.push;

public class PushProvider {
}

// Stand-in for Huawei Mobile Services' RemoteMessage (com.huawei.hms.push), which no registry serves: a received
// push message and its data.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? new HashMap<>() : data;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }
}

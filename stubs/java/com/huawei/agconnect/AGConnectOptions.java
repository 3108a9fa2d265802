// Stand-in for Huawei AppGallery Connect's AGConnectOptions (com.huawei.agconnect), which no registry
// serves: values are read by their "section/key" path from the agconnect-services.json asset; without
// that asset (the tree holds none) every value is null.
package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectOptions {

    private final JSONObject config;

    AGConnectOptions(Context context) {
        JSONObject json = null;
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            json = new JSONObject(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // no configuration file
        }
        config = json;
    }

    public String getString(String path) {
        if (config == null) {
            return null;
        }
        JSONObject node = config;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return null;
            }
        }
        return node.has(parts[parts.length - 1]) ? node.optString(parts[parts.length - 1]) : null;
    }
}

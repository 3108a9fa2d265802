// Stand-in for the push library's permission activity (com.moengage.pushbase.internal.activity.PermissionActivity),
// which no registry serves here: only the member the code reads (its log tag, obfuscated as r).
package com.moengage.pushbase.internal.activity;

import android.app.Activity;

public class PermissionActivity extends Activity {
    public String r = "PushBase_8.3.2_PermissionActivity";
}

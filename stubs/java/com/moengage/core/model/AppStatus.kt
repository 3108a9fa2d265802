// Stand-in for the MoEngage SDK (not served by a registry), as far as app.moengage.MoEngageManager calls it.
package com.moengage.core.model

enum class AppStatus {
    INSTALL,
    UPDATE
}

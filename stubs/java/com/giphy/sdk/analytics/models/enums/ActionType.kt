// Stand-in for the Giphy SDK's ActionType (com.giphy.sdk.analytics.models.enums), which no registry
// serves: the kind of user action an analytics event reports.
package com.giphy.sdk.analytics.models.enums

enum class ActionType {
    SENT,
    CLICK
}

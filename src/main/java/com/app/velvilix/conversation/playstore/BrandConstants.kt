/*
 * Names device brands as uppercase strings that are matched against the reported device brand to
 * pick a push provider.
 */
package com.app.velvilix.conversation.playstore

/**
 * Device brand constants
 */
enum class BrandConstants(val brand: String) {
    HUAWEI("HUAWEI"),
    HONOR("HONOR"),
    SAMSUNG("SAMSUNG"),
    DEFAULT("DEFAULT");
}

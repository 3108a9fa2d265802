/*
 * Part of the stand-in for the app's OMEMO (axolotl) engine: one stored session row, the address
 * (name and device id) it belongs to.
 */
package com.app.velvilix.conversation.main.crypto.axolotl

data class SQLiteAxolotlStore(val name: String, val deviceId: Int)

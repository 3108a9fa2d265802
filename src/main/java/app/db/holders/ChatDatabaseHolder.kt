/*
 * Wraps a UserApi in a public final field that Java code reads directly.
 */
package app.db.holders

import user.api.UserApi

class ChatDatabaseHolder(
    @JvmField val db: UserApi
)

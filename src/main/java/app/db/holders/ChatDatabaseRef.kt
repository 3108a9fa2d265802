/*
 * Holds one UserApi in a public field set only through the constructor.
 */
package app.db.holders

import user.api.UserApi

class ChatDatabaseRef(@JvmField val db: UserApi)

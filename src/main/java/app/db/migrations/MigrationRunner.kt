package app.db.migrations

import net.zetetic.database.sqlcipher.SQLiteDatabase

/**
 * Runs the upgrade steps for a database opened at an older schema version, in version order.
 */
class MigrationRunner : (SQLiteDatabase, Int) -> Unit {
    override fun invoke(db: SQLiteDatabase, oldVersion: Int) {
        // Only versions 1 to 8 are upgraded. Any other value, including 0 or 9 and above, leaves
        // the database untouched.
        if (oldVersion in 1..8) {
            // Step i is the migration from version i+1. For example, oldVersion 3 runs indices 2
            // to 7, from ChatBotColumnsMigration through FavoriteStickerMigration.
            for (i in oldVersion - 1..7) {
                try {
                    // The list is rebuilt on every pass. Its order must match the version numbers,
                    // because the loop picks a step by its position.
                    listOf(
                        ProfileStatusMigration(1, 2),
                        StickersMigration(2, 3),
                        ChatBotColumnsMigration(3, 4),
                        BlockedContactsMigration(4, 5),
                        ChannelArchiveMigration(5, 6),
                        EditMessagesMigration(6, 7),
                        CampaignsMigration(7, 8),
                        FavoriteStickerMigration(8, 9),
                    )[i].migrate(db)
                } catch (e: Exception) {
                    // A failing step stops the upgrade; the remaining steps do not run
                    throw e
                }
            }
        }  
    }
}

package app.backup2

/**
 * Describes one schema change for a table at a given database version. The column and updated name
 * can be null.
 */
data class DBModificationEntry(
    val tableName: String, // name of the table
    val columnName: String?, // name of the modified column
    val modificationType: Int, // type of the modification
    val updatedName: String?, // updated name
    val dbVersion: Int, // version of the database
)

package data.query

/**
 * The class providing the [name] and the [aliases] used for the where condition of a query.
 */
internal class WhereClause(
    val name: String,
    val aliases: Array<String>
)

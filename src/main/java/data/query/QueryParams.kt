package data.query

/**
 * The class providing all the information required for a query to perform.
 * @param projection The columns to select from the given table.
 * @param where The clause providing the column and its value to use in the where condition.
 * @param selection The selection string.
 * @param limit The limit to the number of rows returned by the query.
 */
internal class QueryParams(
    val projection: Array<String>,
    val where: WhereClause?,
    val selection: String? = null,
    val limit: Int = -1
) {
    /**
     * Always null: not constructor parameters, so no caller can set grouping or a having clause.
     */
    val groupBy: String? = null
    val having: String? = null
}

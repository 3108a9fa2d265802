package app.evaluation

/** Package names held as one value: the code names it MergedListValue; it is [ListValue]. */
typealias MergedListValue = ListValue

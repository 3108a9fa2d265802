package app.evaluation

/** Package names held as one value: the code names it StateHolder; it is [ListValue]. */
typealias StateHolder = ListValue

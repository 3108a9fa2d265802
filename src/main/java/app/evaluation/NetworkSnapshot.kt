package app.evaluation

/** Package names held as one value: the code names it NetworkSnapshot; it is [ListValue]. */
typealias NetworkSnapshot = ListValue

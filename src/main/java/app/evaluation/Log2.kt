package app.evaluation

/**
 * A value the [EvaluationContext] hands out through a lazy; the code reads none of its members.
 */
class Log2

package app.evaluation

/**
 * A component the [EvaluationContainer] creates lazily; the code reads none of its members.
 */
class GComponent

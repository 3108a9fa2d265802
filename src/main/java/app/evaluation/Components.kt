package app.evaluation

/**
 * Lazily made values; readers cast each to its own value type.
 */
class Components(
    val stringValue2: Lazy<BaseValue>,
    val stringValue3: Lazy<BaseValue>,
    val longValue: Lazy<BaseValue>,
    val intValue: Lazy<BaseValue>,
    val decimalValue: Lazy<BaseValue>,
    val boolValue: Lazy<BaseValue>,
    val timestampValue: Lazy<BaseValue>,
    val pathValue: Lazy<BaseValue>,
)

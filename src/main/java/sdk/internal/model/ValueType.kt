/*
 * Nine value kinds, from scalars to JSON arrays and objects.
 */
package sdk.internal.model

internal enum class ValueType {
    STRING,
    DOUBLE,
    INTEGER,
    LONG,
    BOOLEAN,
    FLOAT,
    JSON_ARRAY,
    JSON_OBJECT,
    ARRAY,
}

/*
 * Says whether a country pick applies to the old or new number.
 */
package app.changenumber.validation

enum class NumberType {
    FOR_OLD_NUMBER,
    FOR_NEW_NUMBER,
}

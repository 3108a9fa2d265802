/*
 * Immutable value holding a country's name, name code and phone code, each defaulting to an empty
 * string.
 */
package app.country

data  class CountryItem(
    val name: String = "",
    val nameCode: String = "",
    val phoneCode: String = "",
) {

}

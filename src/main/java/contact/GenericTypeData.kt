/*
 * Holds one mutable string key paired with one mutable string value.
 */
package contact

data class GenericTypeData(var key : String, var value : String)

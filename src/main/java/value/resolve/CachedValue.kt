/*
 * ValueResolver wraps the local settings lookup result in this subtype.
 */
package value.resolve

class CachedValue(

    override val value: String

) : ValueSource()

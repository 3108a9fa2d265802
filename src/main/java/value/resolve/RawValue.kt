/*
 * ValueResolver wraps the defaults lookup result in this subtype.
 */
package value.resolve

class RawValue(

    override val value: String

) : ValueSource()

/*
 * ValueResolver wraps the remote lookup result in this subtype.
 */
package value.resolve

class FallbackValue(

    override val value: String

) : ValueSource()

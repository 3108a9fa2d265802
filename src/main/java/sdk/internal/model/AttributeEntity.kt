/*
 * Holds one immutable name and value pair, both strings.
 */
package sdk.internal.model

internal class AttributeEntity(
    val name: String,
    val value: String,
) {
    override fun toString(): String {
        return "DeviceAttribute(name='$name', value='$value')"
    }
}

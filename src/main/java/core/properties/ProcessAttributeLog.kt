/*
 * Produces, when invoked, a log message naming the attribute and its value; a null value prints as
 * null.
 */
package core.properties

class ProcessAttributeLog(private val owner: Properties, private val attributeName: String, private val attributeValue: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return "Core_Properties processObjectAttribute() : Will process: $attributeName : $attributeValue"
    }
}

/*
 * Supplies a log message that returns a fixed processObjectAttribute prefix when invoked.
 */
package core.properties

class ProcessAttributeStartLog(private val owner: Properties): (() -> Any?) {

    override fun invoke(): String {
        return "Core_Properties processObjectAttribute() : "
    }
}

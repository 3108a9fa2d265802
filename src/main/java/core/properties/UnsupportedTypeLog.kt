/*
 * Supplies a log message that reports, when invoked, that the given datatype name is not
 * supported.
 */
package core.properties

class UnsupportedTypeLog(val owner: Properties, private val datatype :String) : (() -> Any?){
    override fun invoke(): Any {
        return "Core_Properties processObjectAttribute() : Passed datatype for $datatype isn't supported."
    }

}

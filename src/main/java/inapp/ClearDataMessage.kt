/*
 * Supplies a fixed log prefix for data clearing, built only when invoked.
 */
package inapp

class ClearDataMessage() : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_InAppController clearData() : "
    }
}

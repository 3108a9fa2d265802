/*
 * Supplies the same fixed data-clearing log prefix, also built only when invoked.
 */
package inapp

class ClearDataSecondMessage() : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_InAppController clearData() : "
    }
}

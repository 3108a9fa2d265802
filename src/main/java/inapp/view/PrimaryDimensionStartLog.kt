/*
 * Log message, built only when invoked, announcing that the primary container's dimensions are
 * about to be set.
 */
package inapp.view

/**
 * @suppress
 */
internal class PrimaryDimensionStartLog(val owner: Log) : () -> String {
    override fun invoke(): String {
        return "${owner.tag} setPrimaryContainerDimensions() : will set dimensions"
    }
}

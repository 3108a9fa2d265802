/*
 * Log message, built only when invoked, marking that the primary container's dimensions have been
 * set.
 */
package inapp.view

/**
 * @suppress
 */
internal class PrimaryDimensionDoneLog(val owner: Log) : () -> String {
    override fun invoke(): String {
        return "${owner.tag} setPrimaryContainerDimensions() : completed"
    }
}

/*
 * Passes each received Boolean straight to target.setBannerVisible.
 */
package app.ui.toggle

class BooleanFlagListener(
    private val target: CallBannerObserver,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        target.setBannerVisible(value)
    }
}

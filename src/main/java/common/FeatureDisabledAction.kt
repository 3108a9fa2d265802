package common

/** The button of a "feature switched off" message: it only closes the message. */
class FeatureDisabledAction : () -> Unit {
    override fun invoke() {
    }
}

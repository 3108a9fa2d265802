package common

/**
 * App features that screens check before they load optional content.
 */
object AppFeatures {
    /** Whether screens load a chat's shared media; it is on in this app. */
    fun isMediaEnabled(): Boolean = true
}

package app.inapp.model

/**
 * A container's animation: the animation resource to run on dismiss, -1 when none is set.
 */
class Animation(val resourceId: Int)

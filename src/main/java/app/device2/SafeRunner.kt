/*
 * Kind 0 runs the holder's task and wraps its result or thrown error as an outcome. Any other kind
 * builds a message from the builder's tag.
 */
package app.device2

import inapp.nudge.VideoNudgeBuilder

class SafeRunner(
    private val target: Any,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val holder = target as TaskHolder
                runCatching { holder.task() }.toOutcome()
            }
            else -> {
                val b = target as VideoNudgeBuilder
                "${b.instanceTag} getVideoController() : Will create video controller"
            }
        }
    }
}

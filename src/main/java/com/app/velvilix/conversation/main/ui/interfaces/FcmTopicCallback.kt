/*
 * Functional interface that reports only whether a task succeeded, so a lambda can implement it.
 */
package com.app.velvilix.conversation.main.ui.interfaces

fun interface FcmTopicCallback {
    fun task(successful: Boolean)
}

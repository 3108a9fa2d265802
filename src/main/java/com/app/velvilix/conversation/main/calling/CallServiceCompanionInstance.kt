package com.app.velvilix.conversation.main.calling

/**
 * Returns the service instance kept by [CallService.HOLDER].
 */
fun sharedCallService(): CallService = CallService.HOLDER.INSTANCE

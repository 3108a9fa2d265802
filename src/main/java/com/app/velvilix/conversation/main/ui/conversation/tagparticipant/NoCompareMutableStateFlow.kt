/*
 * Backs a MutableStateFlow with a replay-one shared flow. Every writer (the value setter, emit,
 * tryEmit and compareAndSet) goes through the setter, which stores the value and then pushes it to
 * collectors.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A [MutableStateFlow] that emits every assigned value, even one equal to the current value.
 */
class NoCompareMutableStateFlow<T>(value: T) :
    MutableStateFlow<T> {
    /**
     * Replay of one hands a new collector the latest emitted value; DROP_OLDEST lets tryEmit
     * always succeed by replacing the buffered value instead of suspending.
     */
    private val innerFlow = MutableSharedFlow<T>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override var value: T = value
        set(newValue) {
            field = newValue
            innerFlow.tryEmit(newValue)
        }

    @ExperimentalCoroutinesApi
    override val subscriptionCount: StateFlow<Int> = innerFlow.subscriptionCount

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        innerFlow.collect(collector)
    }

    /**
     * Ignores expect and always overwrites, so an update loop succeeds on its first attempt.
     */
    override fun compareAndSet(expect: T, update: T): Boolean {
        this.value = update
        return true
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    @ExperimentalCoroutinesApi
    override fun resetReplayCache() {
        innerFlow.resetReplayCache()
    }

    /**
     * Reports success unconditionally, matching the inner flow's DROP_OLDEST behaviour.
     */
    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }

    override val replayCache: List<T> get() = innerFlow.replayCache
}

package app.ui2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** Runs [action] with the data of each successful result; every result is passed on. */
fun <T> Flow<Resource<T>>.onResourceSuccess(action: suspend (T) -> Unit): Flow<Resource<T>> =
    onEach { if (it is Resource.SuccessResource) action(it.data) }

/** Runs [action] with each failed result; every result is passed on. */
fun <T> Flow<Resource<T>>.onResourceError(action: suspend (Resource.ErrorResource<T>) -> Unit): Flow<Resource<T>> =
    onEach { if (it is Resource.ErrorResource) action(it) }

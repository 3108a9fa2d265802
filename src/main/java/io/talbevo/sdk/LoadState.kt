/*
 * The three states a load can be in: loading, done or failed.
 */
package io.talbevo.sdk

enum class LoadState {
    LOADING,
    DONE,
    ERROR,
}

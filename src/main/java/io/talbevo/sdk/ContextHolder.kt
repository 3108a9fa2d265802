/*
 * Wraps an Android Context in an internal holder that exposes it as a read-only property.
 */
package io.talbevo.sdk

import android.content.Context

internal class ContextHolder(val context: Context)

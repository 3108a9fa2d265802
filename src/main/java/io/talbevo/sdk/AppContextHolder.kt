/*
 * Holds one Android Context, exposed read-only through its context property.
 */
package io.talbevo.sdk

import android.content.Context

class AppContextHolder(val context: Context)

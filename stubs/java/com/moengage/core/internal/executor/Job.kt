// Stand-in for the MoEngage SDK (not served by a registry), as far as app.moengage.MoEngageManager calls it.
package com.moengage.core.internal.executor

class Job(val tag: String, val isSynchronous: Boolean, val runnable: Runnable)

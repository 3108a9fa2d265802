/*
 * BroadcastReceiver tied to one CallForeGroundService instance. Its onReceive is declared
 * external, so it runs through JNI, and its companion calls Loader.l once when the class is
 * initialised.
 */
package com.app.velvilix.conversation.main.calling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import velvilix.Loader

class CallForeGroundServiceRegisterForScreenOffReceiver1(
    private val service: CallForeGroundService
) : BroadcastReceiver() {

    external override fun onReceive(context: Context, intent: Intent)

    companion object {
        init {
            Loader.l(1736589588)
        }
    }
}

/*
 * Rebuilds the callback screen's navigation arguments from a Bundle. fromBundle needs both the
 * peerId and callType keys and rejects a null peerId, throwing IllegalArgumentException, so every
 * instance it returns holds a non-null peer id and a call type that was really present.
 */
package com.app.velvilix.ui.calling.callback

import android.os.Bundle
import androidx.navigation.NavArgs

data class CallBackFragmentArgs(
  public val peerId: String,
  public val callType: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CallBackFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = CallBackFragmentArgs::class.java.classLoader
      val __peerId : String?
      if (bundle.containsKey("peerId")) {
        __peerId = bundle.getString("peerId")
        if (__peerId == null) {
          throw IllegalArgumentException("Argument \"peerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"peerId\" is missing and does not have an android:defaultValue")
      }
      // The key is checked first because Bundle.getInt returns 0 for a missing key, which could
      // not be told apart from a real call type of 0.
      val __callType : Int = if (bundle.containsKey("callType")) {
        bundle.getInt("callType")
      } else {
        throw IllegalArgumentException("Required argument \"callType\" is missing and does not have an android:defaultValue")
      }
      return CallBackFragmentArgs(__peerId, __callType)
    }
  }
}

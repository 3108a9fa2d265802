// Stand-in for the MoEngage SDK's PushMessageListener (com.moengage.pushbase.push), which no registry
// serves: the listener an app extends to shape and handle push notifications.
package com.moengage.pushbase.push

open class PushMessageListener

/*
 * Holds call-message notification fields; the no-arg form defaults count to 1.
 */
package app.notification

import app.util4.ignoreStringCompanion

data class CallMessageNotificationData(
    val fromJid: String,
    val roomName: String,
    val jitsiCall: Boolean,
    val count: Int
){
    constructor():this(String.ignoreStringCompanion(),"",false,1)
}

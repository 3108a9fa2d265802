/*
 * A listener whose empty default methods let implementers override only the events they need.
 */
package com.app.velvilix.conversation.main.services

interface IXMPPCallBack {
    fun xmppServiceCreated() {}
    fun xmppConnected() {}

    fun onBundlePublished() {}
}

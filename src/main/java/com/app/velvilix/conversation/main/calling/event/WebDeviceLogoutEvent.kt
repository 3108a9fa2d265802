/*
 * Marker event without fields; its class alone distinguishes it.
 */
package com.app.velvilix.conversation.main.calling.event

class WebDeviceLogoutEvent

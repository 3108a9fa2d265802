/*
 * Holds no fields, so an instance carries nothing beyond its own type.
 */
package com.app.velvilix.conversation.main.calling.event

class AudioOutPutDeviceListUpdated

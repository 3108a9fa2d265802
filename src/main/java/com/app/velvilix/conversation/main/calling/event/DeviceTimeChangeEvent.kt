/*
 * Field-less class whose instances carry no values beyond their type.
 */
package com.app.velvilix.conversation.main.calling.event

class DeviceTimeChangeEvent

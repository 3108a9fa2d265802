/*
 * Holds no data, so instances can only be told apart by identity.
 */
package com.app.velvilix.conversation.main.calling.event

class DismissPopupEvent

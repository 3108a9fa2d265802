/*
 * Wraps a PermanentContactItem together with an isEvent flag that defaults to true.
 */
package com.app.velvilix.conversation.main.calling.event

import contact.PermanentContactItem

class PermanentContactSaveEvent(val contact: PermanentContactItem, val isEvent: Boolean = true) {
}

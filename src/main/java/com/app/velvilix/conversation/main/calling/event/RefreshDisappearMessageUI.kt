/*
 * Declares a memberless class whose instances hold no data at all.
 */
package com.app.velvilix.conversation.main.calling.event

class RefreshDisappearMessageUI {

}

/*
 * Field-less marker event with no payload; only its type carries meaning.
 */
package com.app.velvilix.conversation.main.calling.event

class WebChatThreadRequestEvent

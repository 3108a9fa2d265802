package com.app.velvilix.conversation.main.calling.event

/*
* Event will trigger when ever members added or removed to conversation
*/
class ConferenceMembersUpdatedEvent

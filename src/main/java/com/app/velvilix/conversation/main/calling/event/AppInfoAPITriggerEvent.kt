package com.app.velvilix.conversation.main.calling.event

/*
* Trigger event to update data from API and refresh the List
* */

class AppInfoAPITriggerEvent(val isTriggered: Boolean)

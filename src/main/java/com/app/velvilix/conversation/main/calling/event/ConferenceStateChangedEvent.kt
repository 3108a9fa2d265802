package com.app.velvilix.conversation.main.calling.event

/*
* When Conference Argo Transport Status Changes
* */
class ConferenceStateChangedEvent

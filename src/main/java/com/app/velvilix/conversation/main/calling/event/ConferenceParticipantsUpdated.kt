package com.app.velvilix.conversation.main.calling.event

/*
* When Participant Status Changes in Conference
* */
class ConferenceParticipantsUpdated

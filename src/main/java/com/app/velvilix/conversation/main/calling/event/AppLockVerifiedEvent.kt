package com.app.velvilix.conversation.main.calling.event

/*
* App Lock password or fingerprint verified Event
* */

class AppLockVerifiedEvent

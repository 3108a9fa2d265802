package com.app.velvilix.conversation.main.calling

/** No-op callback used by onJoinConference. */
internal val onJoinConferenceCallback: () -> Unit = {}

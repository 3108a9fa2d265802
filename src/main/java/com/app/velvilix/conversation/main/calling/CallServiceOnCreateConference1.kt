package com.app.velvilix.conversation.main.calling

/** No-op callback used by onCreateConference. */
internal val onCreateConferenceCallback: () -> Unit = {}

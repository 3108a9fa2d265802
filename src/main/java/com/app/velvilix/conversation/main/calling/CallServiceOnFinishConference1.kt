package com.app.velvilix.conversation.main.calling

/** No-op callback used by onFinishConference. */
internal val onFinishConferenceCallback: () -> Unit = {}

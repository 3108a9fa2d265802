package com.app.velvilix.conversation.main.calling

/** No-op callback used by onListActiveConferences. */
internal val onListActiveConferencesCallback: () -> Unit = {}

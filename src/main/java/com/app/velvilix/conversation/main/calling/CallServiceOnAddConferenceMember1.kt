package com.app.velvilix.conversation.main.calling

/** No-op callback used by onAddConferenceMember. */
internal val onAddConferenceMemberCallback: () -> Unit = {}

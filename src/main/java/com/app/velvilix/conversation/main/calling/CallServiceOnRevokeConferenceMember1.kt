package com.app.velvilix.conversation.main.calling

/** No-op callback used by onRevokeConferenceMember. */
internal val onRevokeConferenceMemberCallback: () -> Unit = {}

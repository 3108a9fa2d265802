package com.app.velvilix.conversation.main.calling

/** No-op callback used by onChangeConfMemberStatusResponse. */
internal val onChangeConfMemberStatusResponseCallback: () -> Unit = {}

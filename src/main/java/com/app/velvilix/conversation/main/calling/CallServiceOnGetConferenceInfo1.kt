package com.app.velvilix.conversation.main.calling

/** No-op callback used by onGetConferenceInfo. */
internal val onGetConferenceInfoCallback: () -> Unit = {}

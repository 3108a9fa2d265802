package com.app.velvilix.ui.calling.activity

import app.calling.screen.JitsiCallBaseActivity

/**
 * The Jitsi conference call screen. CallUtils starts it with the "org.jitsi.meet.CONFERENCE" action and the
 * conference options, or with the jid, call id, type and direction of the current call session.
 */
class JitsiMeetCallActivity : JitsiCallBaseActivity()

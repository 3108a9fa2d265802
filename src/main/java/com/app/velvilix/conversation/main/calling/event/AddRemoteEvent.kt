/*
 * Pairs a call session with a remote WebRTC media stream; peerId defaults to an empty string when
 * not given.
 */
package com.app.velvilix.conversation.main.calling.event

import com.app.velvilix.conversation.main.calling.CallSession
import org.webrtc.MediaStream

class AddRemoteEvent(val callSession: CallSession, val remoteMediaStream: MediaStream, val peerId: String = "")

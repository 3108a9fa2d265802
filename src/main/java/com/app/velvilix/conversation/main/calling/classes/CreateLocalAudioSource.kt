/*
 * Builds a WebRTC audio source from the client's peer connection factory with the given audio
 * constraints.
 */
package com.app.velvilix.conversation.main.calling.classes

import org.webrtc.MediaConstraints

internal fun createLocalAudioSource(client: RtcClient, audioConstraints: MediaConstraints) =
    client.peerConnectionFactory.createAudioSource(audioConstraints)

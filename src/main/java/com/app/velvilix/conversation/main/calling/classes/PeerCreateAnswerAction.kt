/*
 * Suspends until the peer's media tracks are ready, then creates an SDP answer with the peer as
 * observer.
 */
package com.app.velvilix.conversation.main.calling.classes

internal suspend fun RtcClient.Peer.createAnswerWhenReady(client: RtcClient) {
    suspendForMediaTracks()
    pc.createAnswer(this, client.createAudioVideoConstraints())
}

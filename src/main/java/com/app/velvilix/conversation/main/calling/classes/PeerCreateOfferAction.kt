/*
 * Suspends until media tracks are ready, then creates an SDP offer with the peer as observer.
 */
package com.app.velvilix.conversation.main.calling.classes

internal suspend fun RtcClient.Peer.createOfferWhenReady(client: RtcClient) {
    suspendForMediaTracks()
    pc.createOffer(this, client.createAudioVideoConstraints())
}

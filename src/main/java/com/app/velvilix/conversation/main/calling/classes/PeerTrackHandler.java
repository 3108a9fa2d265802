/*
 * Adapts a callback that receives an audio track into a Function1. It holds the client and peer
 * given at construction and forwards them, with the track, to
 * RtcClient.Peer.onLocalAudioTrackReady. That method's result is returned.
 */
package com.app.velvilix.conversation.main.calling.classes;

import kotlin.jvm.functions.Function1;

import org.webrtc.AudioTrack;

public final class PeerTrackHandler implements Function1 {
    public final /* synthetic */ RtcClient rtcClient;
    public final /* synthetic */ RtcClient.Peer peer;

    public /* synthetic */ PeerTrackHandler(RtcClient.Peer peer, RtcClient rtcClient) {
        this.rtcClient = rtcClient;
        this.peer = peer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-AudioTrack argument throws ClassCastException here.
        return RtcClient.Peer.onLocalAudioTrackReady(this.rtcClient, this.peer, (AudioTrack) obj);
    }
}

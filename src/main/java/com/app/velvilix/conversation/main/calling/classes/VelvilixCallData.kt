/*
 * Holds the state for one call: flags, the decline target, signals waiting to be resent, the
 * current offer by session, buffered ICE signals and notification peers. addSignal keeps at most
 * one retry entry per signal type and drops the pending opposite of a paired type.
 * clearCallDataCache empties the collections but leaves the flags and the decline fields
 * unchanged.
 */
package com.app.velvilix.conversation.main.calling.classes

import app.util4.EMPTY
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import kotlin.jvm.JvmField

class VelvilixCallData {

    var isCallAnswered = false

    var needRenegotiation = false

    // a new signal replaces the pending retry of its opposite signal
    fun addSignal(signal:SignalMessage){
        // For example, with MUTE pending, adding UN_MUTE removes MUTE and stores UN_MUTE; adding
        // MUTE again replaces the value, and LinkedHashMap keeps the key at its first insertion
        // position.
        val waitingSignal: String = when(signal.type){
            "VIDEO_PAUSE"->{
                "VIDEO_RESUME"
            }
            "VIDEO_RESUME"->{
                "VIDEO_PAUSE"
            }
            "MUTE"->{
                "UN_MUTE"
            }
            "UN_MUTE"->{
                "MUTE"
            }
            "ON_HOLD"->{
                "RESUME"
            }
            "RESUME"->{
                "ON_HOLD"
            }
            "SWITCH_TO_VIDEO_DECLINED"->{
                "SWITCH_TO_VIDEO_ACCEPTED"
            }
            "SWITCH_TO_VIDEO_ACCEPTED"->{
                "SWITCH_TO_VIDEO_DECLINED"
            }
            else -> {
                String.EMPTY
            }
        }
        retrySignalMap.remove(waitingSignal)
        retrySignalMap[signal.type] = signal
    }

    var isNeedToSendDecline = false
        private set
    var isNeedToSendIce = false

    var callDeclineSessionId: String = String.EMPTY
        private set
    var callDeclineUserID : String = String.EMPTY
        private set


    @JvmField
    var retrySignalMap = LinkedHashMap<String,SignalMessage>()
    var isNeedToSendMuteUnMuteMessage = false
    var hashMapCallData = HashMap<String, OfferSignal>()

    val pendingCallICEData = arrayListOf<SignalMessage>()

    var callNotificationPeersList = arrayListOf<String>()
    var callNotificationPeersHashMap = hashMapOf<String,String>()

    /**
     * The flags and the decline session and user fields keep their values.
     */
    fun clearCallDataCache(){
        retrySignalMap.clear()
        hashMapCallData.clear()
        callNotificationPeersList.clear()
        callNotificationPeersHashMap.clear()
        pendingCallICEData.clear()
    }

    /**
     * Keeps only the latest session's offer, so the map never holds more than one entry.
     */
    fun setCallHashMapData(sessionId: String, signalMessage: OfferSignal){
        hashMapCallData.clear()
        hashMapCallData[sessionId] = signalMessage
    }

    /**
     * Null IDs are stored as empty strings, and turning the flag off clears both IDs.
     */
    fun setNeedToSendDecline(isNeedToSendDecline: Boolean, callDeclineSessionId: String?, callDeclineUserID: String?) {
        this.isNeedToSendDecline = isNeedToSendDecline
        if(isNeedToSendDecline){
            this.callDeclineSessionId = callDeclineSessionId ?: String.EMPTY
            this.callDeclineUserID = callDeclineUserID ?: String.EMPTY
        }else{
            this.callDeclineSessionId = String.EMPTY
            this.callDeclineUserID = String.EMPTY
        }
    }


    /**
     * One number per peer; a later call overwrites the earlier number.
     */
    fun setCallNotificationPeersMap(peerId:String,number:String){
        callNotificationPeersHashMap[peerId] = number
    }

    /**
     * Signals are appended in arrival order, duplicates included, and only clearCallDataCache
     * removes them.
     */
    fun setPendingCallICEData(iceSignal:SignalMessage){
        pendingCallICEData.add(iceSignal)
    }

    /**
     * Replaces the list's contents but keeps the same list object, so existing references see the
     * new peers.
     */
    fun setCallNotificationPeersList(peerList: List<String>){
        callNotificationPeersList.clear()
        callNotificationPeersList.addAll(peerList)
    }

}

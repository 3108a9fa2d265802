/*
 * Keeps one process-wide manager that tracks whether a Bluetooth SCO or A2DP audio device is
 * attached and routes call audio to it. Device add and remove events arrive through the
 * AudioDeviceCallback registered at construction. SCO state broadcasts arrive through the inner
 * receiver, which start() registers. start() turns on automatic connection and tries to start SCO,
 * and stop() undoes both and unregisters the receiver. The state field is shared by the callbacks,
 * the receiver and the start and stop paths, and device and broadcast changes are passed to the
 * listener. On API 31 and above routing uses the communication device API; below that it uses the
 * older SCO calls.
 */
package com.app.velvilix.conversation.main.calling.classes

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import app.log.Logger2
import app.util4.EMPTY
import app.util4.simpleTagName
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

class BluetoothManager private constructor(
    private val appContext: Context,
    private val customBlueToothStateListener: CustomBlueToothStateListener
) : AudioDeviceCallback() {

    companion object {
        private var bluetoothManagerInstance: BluetoothManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context,customBlueToothStateListener: CustomBlueToothStateListener): BluetoothManager {
            if (bluetoothManagerInstance == null) {
                bluetoothManagerInstance = BluetoothManager(context, customBlueToothStateListener)
            }
            return bluetoothManagerInstance!!
        }
    }


    private val systemAudioManager: AudioManager =
        appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val bluetoothHeadsetReceiver: BroadcastReceiver =
        BluetoothHeadsetBroadcastReceiver()

    /**
     * Null when the device has no Bluetooth adapter; start and stop then return at once.
     */
    private val bluetoothAdapter: BluetoothAdapter?
    var state: State = State.UNINITIALIZED
        private set


    /** Possible states for the BLUETOOTH audio device.  */
    enum class State {
        UNINITIALIZED,
        ERROR,
        SCO_DISCONNECTED,
        SCO_CONNECTING,
        SCO_CONNECTED
    }

    /**
     * Set when a Bluetooth device is added; startScoAudio refuses to connect while it is false.
     */
    private var hasConnectedBluetoothDevice = false

    /**
     * True only between start() and stop(); while it is true, a newly added device starts SCO by
     * itself.
     */
    private var allowConnectingToBluetoothSCO: Boolean = false

    init {
        Logger2.debug(simpleTagName(), "ctor")
        // With a null handler the callbacks run on the main looper's thread.
        systemAudioManager.registerAudioDeviceCallback(this, null)
        bluetoothAdapter = (appContext.getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager)
                    .adapter
    }


    private fun isScoOn(): Boolean {
        return systemAudioManager.isBluetoothScoOn
    }

    fun hasConnectedDevice(): Boolean {
       return hasConnectedBluetoothDevice
    }

    /**
     * A headset added before start() only sets the flag, and start() then connects it; after
     * start(), the first Bluetooth entry starts SCO unless it is already connecting or connected.
     * The listener calls run even when startScoAudio returns false.
     */
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        for (audioDeviceInfo in addedDevices) {
            if (audioDeviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || audioDeviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                hasConnectedBluetoothDevice = true
                if (allowConnectingToBluetoothSCO && !(state == State.SCO_CONNECTED || state == State.SCO_CONNECTING)) {
                    startScoAudio()
                    customBlueToothStateListener.updateUserSelectedDevice(AudioOutputTypes.BLUETOOTH)
                    customBlueToothStateListener.updateAudioDeviceStateForBlueToothStateChange()
                }
                Logger2.info(simpleTagName(),"Bluetooth audio device detected: ${audioDeviceInfo.productName} - $state")
                break
            }
        }
    }

    /**
     * There is no break, so one event that removes both the SCO and A2DP entries of a headset runs
     * the body twice; the second stopScoAudio returns early because the state is already
     * SCO_DISCONNECTED.
     */
    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        for (audioDeviceInfo in removedDevices) {
            if (audioDeviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || audioDeviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                // The flag stays set while another SCO or A2DP device is still attached.
                hasConnectedBluetoothDevice = systemAudioManager.getDevices(AudioManager.GET_DEVICES_ALL).any {
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                }
                // SCO is stopped even when another Bluetooth device is still attached.
                stopScoAudio()
                customBlueToothStateListener.resetDefaultDevice()
                customBlueToothStateListener.updateAudioDeviceStateForBlueToothStateChange()
                Logger2.info(simpleTagName(),"Bluetooth audio device removed: ${audioDeviceInfo.productName}")
            }
        }
    }

    /**
     * Maps SCO broadcast states onto State; any other value leaves the state unchanged.
     */
    inner class BluetoothHeadsetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent) {
            when (intent.action ?: String.EMPTY) {
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                    when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,0)) {
                        AudioManager.SCO_AUDIO_STATE_CONNECTING -> {
                            // A connecting broadcast is recorded as connecting, so startScoAudio
                            // does not start SCO again from this point.
                            state = State.SCO_CONNECTING
                        }
                        AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                            state = State.SCO_CONNECTED
                            // The listener learns that Bluetooth is selected before the general
                            // update below.
                            customBlueToothStateListener.updateUserSelectedDevice(AudioOutputTypes.BLUETOOTH)
                        }
                        AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                            state = State.SCO_DISCONNECTED
                        }
                        AudioManager.SCO_AUDIO_STATE_ERROR -> {
                            state = State.ERROR
                        }
                    }
                    // Runs for every SCO broadcast, including values that matched no branch.
                    customBlueToothStateListener.updateAudioDeviceStateForBlueToothStateChange()
                }
                else -> {}
            }
            Logger2.debug(simpleTagName(),"onReceive done: BT state=${state}")
        }
    }


    /**
     * When there is no adapter or SCO is unavailable off call, nothing is registered and automatic
     * connection stays off, so stop() later skips unregistering.
     */
    fun start() {
        if (bluetoothAdapter == null) {
            Logger2.error(simpleTagName(),"Device does not support Bluetooth")
            return
        }


        if (!systemAudioManager.isBluetoothScoAvailableOffCall) {
            Logger2.debug(simpleTagName(),"Bluetooth SCO audio is not available off call")
            return
        }

        // The receiver is registered before SCO is started, so the broadcasts that follow are
        // caught.
        val filter = IntentFilter()
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            ReceiverRegistrar.registerReceiverCompat(appContext, bluetoothHeadsetReceiver, filter)
        }
        else
        {
            appContext.registerReceiver(bluetoothHeadsetReceiver, filter)
        }
        Logger2.debug(simpleTagName(),"Bluetooth proxy for headset profile has started")
        Logger2.debug(simpleTagName(),"start done: BT state=${state}")
        allowConnectingToBluetoothSCO = true
        // If no device is flagged yet, this returns false and the device-added callback connects
        // later.
        startScoAudio()
    }

    /**
     * On API 31 and above, the first available SCO or A2DP communication device is selected; if
     * there is none, the method returns and leaves the state as it was.
     */
    fun startBluetoothSco() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            val devices: List<AudioDeviceInfo> = systemAudioManager.availableCommunicationDevices
            for (device in devices) {
                if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    CommunicationDeviceHelper.selectCommunicationDevice(systemAudioManager,device)
                    state = State.SCO_CONNECTED
                    return
                }
            }
            return
        }else{
            systemAudioManager.startBluetoothSco()
            systemAudioManager.isBluetoothScoOn = true
        }
        // State is set to connected right away without waiting for the SCO broadcast; on API 31
        // and above only when a matching device was found.
        state = State.SCO_CONNECTED
    }

    /**
     * Returns true whenever it tried to connect, even when on API 31 and above no device was
     * found. For example, with state SCO_DISCONNECTED and the flag set it calls startBluetoothSco
     * and returns true.
     */
    fun startScoAudio(): Boolean {
        if (state == State.SCO_CONNECTING || state == State.SCO_CONNECTED) {
            return false
        }
        if (!hasConnectedDevice()) {
            Logger2.debug(simpleTagName(),"BT SCO connection fails - no headset available")
            return false
        }

        startBluetoothSco()

        Logger2.debug(simpleTagName(), "startScoAudio done: BT state=$state, SCO is on: ${isScoOn()}")
        return true
    }

    fun stop() {
        if (bluetoothAdapter == null) {
            return
        }
        // The state only leaves UNINITIALIZED through SCO calls or broadcasts, so a manager that
        // never started skips unregistering here.
        if (state == State.UNINITIALIZED && !allowConnectingToBluetoothSCO) {
            return
        }
        // The state is forced to SCO_DISCONNECTED even when stopScoAudio found nothing to stop.
        stopScoAudio()
        this.state = State.SCO_DISCONNECTED
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example after startScoAudio was called directly without start(); the
            // catch lets stop continue.
            appContext.unregisterReceiver(bluetoothHeadsetReceiver)
        } catch (e: Exception) {
            Logger2.debug(simpleTagName(), "Exception ${e.localizedMessage}")
        }
        Logger2.debug(simpleTagName(),"stop done: BT state=$state")
        // After this, devices added later only set the flag and do not connect.
        allowConnectingToBluetoothSCO = false

    }

    /**
     * Marks the state disconnected right away, without waiting for the SCO broadcast.
     */
    fun stopBluetoothSco() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            systemAudioManager.clearCommunicationDevice()
        }else{
            systemAudioManager.stopBluetoothSco()
            systemAudioManager.isBluetoothScoOn = false
        }
        state = State.SCO_DISCONNECTED
    }

    fun stopScoAudio() {
        Logger2.debug(simpleTagName(),"stopScoAudio: BT state=$state, SCO is on: ${isScoOn()}")
        // Acts only while connecting or connected, so two calls in a row stop SCO only once.
        if (state != State.SCO_CONNECTING && state != State.SCO_CONNECTED) {
            return
        }
        stopBluetoothSco()
        Logger2.debug(simpleTagName(),"stopScoAudio done: BT state=$state, SCO is on: ${isScoOn()}")
    }
}

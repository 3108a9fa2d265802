/*
 * Routes call audio between earpiece, speaker, wired headset and Bluetooth, and plays the
 * ringtone, vibration and call tones. One shared instance owns the system AudioManager, a
 * BluetoothManager that reports back through the listener methods, one MediaPlayer shared by the
 * ringtone and most tones, a second player for the busy ring, and the vibrator.
 * prepareAudioManagerForCall sets communication mode, maps the outputs, starts Bluetooth and
 * registers the headset receiver, and close undoes this only after a prepare. User choices and
 * headset or Bluetooth events go through updateAudioDeviceState and updateListOfAudioDevices to
 * setAudioDevice, which records the choice on the current call session and posts events for the
 * UI. Ringtone and ring-back work runs on a single-thread executor, while speaker changes and
 * routing decisions run on BackgroundExecutor.
 */
package com.app.velvilix.conversation.main.calling.classes

import app.log.Logger2
import app.call.SecureSettings
import org.greenrobot.eventbus.EventBus as EventHub
import app.notification.settings.NotificationSounds
import app.notification.settings.VibrationPattern
import app.settings.notifications.NotificationCategory

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.VOIPConnectionService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.event.AudioOutPutDeviceListUpdated
import com.app.velvilix.conversation.main.calling.event.UpdateAudioOutputIcon
import com.app.velvilix.conversation.main.executer.BackgroundExecutor
import com.app.velvilix.conversation.main.services.XmppConnectionService

import java.util.Arrays
import java.util.concurrent.Executors

/**
 * The instance keeps the Context it was first created with for the life of the process. It
 * implements the Bluetooth listener so BluetoothManager can push state changes, default resets and
 * user selections back into routing.
 */
@SuppressLint("StaticFieldLeak")
class VelvilixAudioManager private constructor(appContext: Context) :
    CustomBlueToothStateListener {

    /**
     * Built once in init on API 26 and later; it stays null on older versions, where
     * focusAudioRequest and releaseAudioFocus do nothing.
     */
    private var audioManagerAudioFocusRequest: AudioFocusRequest? = null
    /**
     * Last device applied by setAudioDevice when no telecom connection is active.
     * prepareAudioManagerForCall sets it to NONE, and besides that it is only read in a log line.
     */
    private var selectedAudioDevice: AudioOutputTypes? = null
    /**
     * Null until a selection or event sets it. updateAudioDeviceState rewrites it from Bluetooth
     * and headset availability before routing, so it holds the effective choice rather than only
     * the user's input.
     */
    private var userSelectedAudioDevice: AudioOutputTypes? = null
    /**
     * Set in prepareAudioManagerForCall from the device map and by WiredHeadsetReceiver from the
     * broadcast state. It decides whether updateListOfAudioDevices offers HEADSET or SPEAKER plus
     * EARPIECE.
     */
    private var hasWiredHeadset = false
    /**
     * Guards prepareAudioManagerForCall against registering receivers twice and lets close return
     * early when nothing was registered.
     */
    private var prepared = false
    /**
     * Fallback for the last branch of updateAudioDeviceState. Most selection paths recompute it as
     * EARPIECE for audio-only calls and SPEAKER otherwise.
     */
    private var defaultAudioDevice = AudioOutputTypes.EARPIECE

    /**
     * Map of available audio output devices, keyed by device ordinal.
     */
    private val mapOfAudioDevice = HashMap<Int, String>()
    /**
     * Scratch set that every updateListOfAudioDevices call clears and refills before it is
     * compared with audioDevices.
     */
    var newAudioDevices: MutableSet<AudioOutputTypes> = HashSet()

    /**
     * Contains the current list of available audio devices.
     */
    private val audioDevices = HashSet<AudioOutputTypes>()

    /**
     * Application context.
     */
    private val appContext: Context

    /**
     * System audio manager.
     */
    private val systemAudioManager: AudioManager

    /**
     * MediaPlayer for ringtone & vibr.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * MediaPlayer for busy call tone & vibr.
     */
    private var busyCallMediaPlayer: MediaPlayer? = null

    /**
     * Vibrator for incoming call.
     */
    private var vibrator: Vibrator? = null

    /**
     * Bluetooth audio management.
     */
    private val bluetoothManager: BluetoothManager

    /**
     * Wired headset detection.
     */
    private val wiredHeadsetReceiver: BroadcastReceiver = WiredHeadsetReceiver()

    /**
     * Filter for ringer mode changes (silent and vibration mode).
     */
    internal val filter = IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION)

    /**
     * Single thread executor for ringtone playback.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Counts ring-back start and stop requests; a queued start runs only if it is still the latest.
     */
    private var ringBackGeneration = 0

    /**
     * Registered by playRingtoneAndVibrate for ringer mode changes. Each change re-evaluates the
     * current mode: normal mode may start the ringtone, vibrate mode starts the default pattern,
     * and silent mode does nothing here.
     */
    internal val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            playCallRingtoneOrVibrate()
        }
    }

    /**
     * Initialize variables.
     */
    init {
        this.appContext = appContext
        systemAudioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Passes this instance as the listener, so the overridden listener methods below are the
        // callbacks BluetoothManager can invoke.
        bluetoothManager = BluetoothManager.getInstance(appContext, this)
        // AudioFocusRequest exists only from API 26, so older devices get no focus request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioManagerAudioFocusRequest == null) {
                // Speech content with voice-communication usage marks the focus request as
                // belonging to a call.
                val playbackAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .build()
                audioManagerAudioFocusRequest = AudioNotificationFactory.createFocusRequestBuilder()
                    .setAudioAttributes(playbackAttributes)
                    .build()
            }
        }
    }

    /**
     * Audio requests.
     */
    private fun focusAudioRequest() {
        // Requests focus only when the request was built, so on API levels below 26 this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemAudioManager?.let {
                val focusRequest = audioManagerAudioFocusRequest
                if (focusRequest != null) {
                    AudioFocusRequester.requestFocus(systemAudioManager, focusRequest)
                }
            }
        }
    }

    /**
     * If the device supports a telephony interface to place and manage GSM and/or CDMA calls.
     */
    private fun hasEarpiece(): Boolean {
        // Telephony support is used as the sign that the device has an earpiece. A tablet without
        // telephony therefore reports none.
        return appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }

    /**
     * If the current call is audio only call.
     */
    private fun isAudioCAll(): Boolean {
        // Returns true only when the service reference exists, a current session exists and its
        // callType is 1. A missing service or session yields false.
        var audioOnly = false
        val updateAudioManager = XmppConnectionService.xmppConnectionServiceRef
        if (updateAudioManager != null) {
            val call = updateAudioManager.callService!!.currentCallSession
            if (call != null && call.callType == 1) {
                audioOnly = true
            }
        }
        return audioOnly
    }

    /**
     * Play ring back tone.
     */
    private fun playRingBackToneInternal() {
        try {
            // Runs on the executor while holding the instance lock, from playRingBackTone.
            val afd: AssetFileDescriptor = VelvilixApp.instance
                .getResources()
                .openRawResourceFd(R.raw.rt_ringtone_slow)
            // use closes the descriptor after setDataSource has returned. MediaPlayer allows the
            // caller to close it at that point.
            afd.use {
                val player = MediaPlayer()
                // Loops until stopRingBackTone stops and releases the player.
                player.isLooping = true
                player.setOnErrorListener { _, _, _ -> false }
                player.setOnPreparedListener(MediaPreparedListener())
                player.setDataSource(
                    afd.fileDescriptor,
                    afd.startOffset,
                    afd.declaredLength
                )
                // Plays on the voice-call stream, so the tone follows call routing and call volume
                // rather than the ring volume.
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
                // Prepares without blocking this thread. What happens once preparation finishes is
                // left to MediaPreparedListener.
                player.prepareAsync()
                // Stored in the shared field so stopRingBackTone can find the player, and so every
                // other tone method, which only acts when the field is null, stays idle meanwhile.
                mediaPlayer = player
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "Error playing ring back tone: " + e.message)
        }
    }

    /**
     * Playing ringtone.
     */
    private fun playRingtone() {

        // The blocking prepare() below runs on the single-thread executor, not the caller's
        // thread. stopRingtoneAndVibration uses the same executor, so a stop queued after a start
        // runs after the start has finished.
        executor.execute {
            try {
                systemAudioManager.mode = AudioManager.MODE_RINGTONE
                // setSpeakerphoneOn only queues work on BackgroundExecutor, so the speaker may
                // switch after the rest of this setup has run.
                setSpeakerphoneOn(true)
                focusAudioRequest()

                val velvilixSettingsManager = SecureSettings(VelvilixApp.instance)
                val value = NotificationCategory.CALLS
                val vibration = NotificationSounds.getVibrationPattern(value, velvilixSettingsManager)
                // Vibrates when the configured pattern is non-empty and not the default array, or
                // when it is that exact default array and the system vibrate-when-ringing setting
                // is 1. Both comparisons are by reference. For example, the default array with the
                // setting missing reads as 0 and gives no vibration, while an empty custom pattern
                // never vibrates.
                if (vibration.isNotEmpty() && vibration != VibrationPattern.Default.arrayOfVibrationPattern ||
                    vibration === VibrationPattern.Default.arrayOfVibrationPattern
                    && appContext.contentResolver.let {
                        Settings.System.getInt(
                            it,
                            Settings.System.VIBRATE_WHEN_RINGING,
                            0
                        )
                    } == 1
                ) {
                    vibrate(vibration)
                }
                // Builds a player only if none exists, so a repeated call while one is preparing
                // or playing does not restart the ringtone.
                if (null == mediaPlayer) {
                    mediaPlayer = MediaPlayer()
                    mediaPlayer!!.isLooping = true
                    mediaPlayer!!.setOnErrorListener { _, _, _ -> false }
                    mediaPlayer!!.setOnPreparedListener(MediaPreparedListener())
                    mediaPlayer!!.setDataSource(
                        appContext,
                        NotificationSounds.getNotificationUri(value, velvilixSettingsManager)
                    )
                    // Starts Bluetooth SCO only when the system allows SCO outside a call and a
                    // Bluetooth device is connected.
                    if (systemAudioManager.isBluetoothScoAvailableOffCall && bluetoothManager.hasConnectedDevice()) {
                        bluetoothManager.startBluetoothSco()
                    }
                    // Ringtone usage with the legacy STREAM_RING type makes the ring volume and
                    // ringer settings govern this playback.
                    val attributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setLegacyStreamType(AudioManager.STREAM_RING)
                        .build()
                    mediaPlayer!!.setAudioAttributes(attributes)
                    mediaPlayer!!.setScreenOnWhilePlaying(true)
                    // A partial wake lock keeps the CPU running during playback, which needs the
                    // WAKE_LOCK permission.
                    mediaPlayer!!.setWakeMode(VelvilixApp.instance, PowerManager.PARTIAL_WAKE_LOCK)
                    if (!mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.prepare()
                    }
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "Error in playing ring tone: " + e.message)
            }
        }
    }

    /**
     * Release audio request.
     */
    private fun releaseAudioFocus() {
        // Abandons focus only when a request exists, so calls on older API levels or repeated
        // calls are harmless no-ops.
        if (audioManagerAudioFocusRequest != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusReleaser.abandonFocus(systemAudioManager, audioManagerAudioFocusRequest!!)
            }
        }
    }

    /**
     * Changes selection of the currently active audio device.
     */
    private fun setAudioDevice(device: AudioOutputTypes) {

        Logger2.debug(TAG, "setAudioDevice(device=$device)")

        // With an active telecom connection, routing goes through its router and this method
        // returns early, so selectedAudioDevice is not updated on that path. NONE still switches
        // the speaker off but does not touch the call's audio option.
        if (VOIPConnectionService.connection != null) {
            VOIPConnectionService.AudioRouter.c(device)
            setSpeakerphoneOn(device == AudioOutputTypes.SPEAKER)
            if (device != AudioOutputTypes.NONE) {
                updateAudioOption(device)
            }
            return
        } else {
            when (device) {
                AudioOutputTypes.SPEAKER -> {
                    setSpeakerphoneOn(true)
                    updateAudioOption(AudioOutputTypes.SPEAKER)
                }
                AudioOutputTypes.EARPIECE -> {
                    setSpeakerphoneOn(false)
                    updateAudioOption(AudioOutputTypes.EARPIECE)
                }
                AudioOutputTypes.HEADSET -> {
                    setSpeakerphoneOn(false)
                    // Switching to a wired headset stops SCO so audio leaves the Bluetooth link.
                    systemAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    bluetoothManager.stopBluetoothSco()
                    updateAudioOption(AudioOutputTypes.HEADSET)
                }
                AudioOutputTypes.BLUETOOTH -> {
                    // Bluetooth needs communication mode and the speaker off before SCO audio is
                    // started.
                    systemAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    setSpeakerphoneOn(false)
                    bluetoothManager.startScoAudio()
                    updateAudioOption(AudioOutputTypes.BLUETOOTH)
                }
                else -> {
                    Logger2.error(TAG, "Invalid audio device selection")
                }
            }
        }
        selectedAudioDevice = device
    }

    /**
     * Requires a non-null service reference and callService, otherwise the !! throws. With no
     * current session nothing happens. Otherwise the ordinal is saved on the session, the icon
     * event is posted, and the proximity sensor runs only for EARPIECE.
     */
    private fun updateAudioOption(audioOutputTypes: AudioOutputTypes) {
        val call = XmppConnectionService.xmppConnectionServiceRef!!.callService!!.currentCallSession
        if (call != null) {
            Logger2.debug(TAG, "updateAudioOption in AudioManager audioOutputTypes=" + audioOutputTypes.ordinal)
            call.audioOption = audioOutputTypes.ordinal
            EventHub.getDefault().post(UpdateAudioOutputIcon())
            if (audioOutputTypes == AudioOutputTypes.EARPIECE) {
                VelvilixApp.instance.proximitySensor?.start()
            } else {
                VelvilixApp.instance.proximitySensor?.stop()
            }
        }
    }

    /**
     * Updates list of possible audio devices and returns true if the set of devices changed.
     */
    private fun updateListOfAudioDevices(): Boolean {
        // Cleared first so the set describes only the current state.
        newAudioDevices.clear()
        Logger2.debug(TAG, "updateListOfAudioDevices bluetoohState=" + bluetoothManager.state)
        Logger2.debug(
            TAG,
            "updateListOfAudioDevices after updateDevice(), bluetoohState=" + bluetoothManager.state +
                ", userSelectedAudioDevice=" + userSelectedAudioDevice
        )
        // Bluetooth is offered while SCO is connected or connecting, or whenever any Bluetooth
        // device is connected.
        if (bluetoothManager.state == BluetoothManager.State.SCO_CONNECTED
            || bluetoothManager.state == BluetoothManager.State.SCO_CONNECTING
            || bluetoothManager.hasConnectedDevice()
        ) {
            newAudioDevices.add(AudioOutputTypes.BLUETOOTH)
        }
        // A wired headset replaces speaker and earpiece in this set. For example, a plugged
        // headset with Bluetooth connected gives {BLUETOOTH, HEADSET}, while a phone with nothing
        // attached gives {SPEAKER, EARPIECE}.
        if (hasWiredHeadset) {
            newAudioDevices.add(AudioOutputTypes.HEADSET)
        } else {
            newAudioDevices.add(AudioOutputTypes.SPEAKER)
            if (hasEarpiece()) {
                newAudioDevices.add(AudioOutputTypes.EARPIECE)
            }
        }
        Logger2.debug(TAG, "updateListOfAudioDevices, audioDevices=" + audioDevices + ", newAudioDevices=" + newAudioDevices)
        // HashSet equality compares contents, so the result is true only when membership changed.
        // audioDevices is then replaced with the new set.
        val audioDeviceSetUpdated: Boolean = !audioDevices.equals(newAudioDevices)
        audioDevices.clear()
        audioDevices.addAll(newAudioDevices)
        return audioDeviceSetUpdated
    }

    /**
     * Vibration helper.
     */
    private fun vibrate(pattern: LongArray) {
        // Looked up on every call. It becomes null when there is no vibrator hardware, and then
        // nothing vibrates.
        vibrator = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                (appContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator?.takeIf { it.hasVibrator() }
            }
            else -> {
                @Suppress("DEPRECATION")
                (appContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.takeIf { it.hasVibrator() }
            }
        }

        vibrator?.let {
            @Suppress("DEPRECATION")
            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                .build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Repeat index 0 loops the whole waveform until vibrator.cancel() in
                // stopRingtoneAndVibration.
                it.vibrate(
                    VibrationEffect.createWaveform(pattern, 0),
                    attributes
                )
            } else {
                it.vibrate(pattern, 0)
            }
        }
    }

    /**
     * Returns true if a Bluetooth device is connected.
     */
    fun checkForBluetooth(): Boolean {
        return bluetoothManager.hasConnectedDevice()
    }

    /**
     * Stops and closes AudioManager.
     */
    fun close() {
        // Does nothing unless prepareAudioManagerForCall ran, which keeps the receiver
        // unregistration paired with its registration.
        if (!prepared) {
            return
        }
        mapOfAudioDevice.clear()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That is caught and logged, and the rest of close still runs.
            appContext.unregisterReceiver(wiredHeadsetReceiver)
            appContext.unregisterReceiver(receiver)
        } catch (e: Exception) {
            Logger2.error(TAG, "Receiver was not registered " + e.localizedMessage)
        }
        bluetoothManager.stop()
        // Returns the system to normal mode, resets the default to EARPIECE and clears prepared,
        // so the next prepare runs the full setup again.
        systemAudioManager.mode = AudioManager.MODE_NORMAL
        defaultAudioDevice = AudioOutputTypes.EARPIECE
        prepared = false
        releaseAudioFocus()
    }

    /**
     * Earpiece hearing off.
     */
    fun earpieceOff() {
        val player = MediaPlayer()
        player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
        player.release()
    }

    /**
     * Fetch selected audio device ordinal.
     */
    fun getAudioDeviceOrdinal(index: Int): Int? {
        // Looks up the name at index in the sorted name array, then searches the map for the
        // ordinal with that name. If the names sort as [A, B] and B belongs to SPEAKER, index 1
        // returns SPEAKER's ordinal. An index out of range, or no match, falls back to EARPIECE's
        // ordinal.
        try {
            val typeOfDevice = getAudioDeviceTypedArray()[index]
            for ((audioOutputDevice, deviceName) in mapOfAudioDevice) {
                if (deviceName == typeOfDevice) {
                    return audioOutputDevice
                }
            }
        } catch (ioobe: IndexOutOfBoundsException) {
            Logger2.error(TAG, "Device list must have changed")
        }
        return AudioOutputTypes.EARPIECE.ordinal
    }

    /**
     * Fetch list of audio device.
     */
    fun getAudioDeviceTypedArray(): Array<String> {
        // Natural String order fixes the positions shown to the user. getAudioDeviceOrdinal and
        // getSelectedAudioOutputPosition rely on this same order.
        val types = mapOfAudioDevice.values.toTypedArray()
        Arrays.sort(types)
        return types
    }

    /**
     * Getter for the map of audio devices.
     */
    fun getMapOfAudioDevice(): HashMap<Int, String> {
        // Returns the live map itself, so a caller's changes alter the state this class routes on.
        return mapOfAudioDevice
    }
    /**
     * If the the current active audio device, i.e. in bottom sheet the selected option.
     */
    fun getSelectedAudioOutputPosition(audioOutputOrdinal: Int): Int? {
        // indexOf yields -1 when the ordinal has no entry, because the lookup gives null. The
        // nullable return type is never null here.
        return Arrays.asList(*getAudioDeviceTypedArray()).indexOf(
            mapOfAudioDevice[audioOutputOrdinal]
        )
    }

    /**
     * Find wired headset in the connection states.
     */
    fun hasWiredHeadset(): Boolean {
        // An empty map triggers a fresh system query, which also posts
        // AudioOutPutDeviceListUpdated.
        if (mapOfAudioDevice.isEmpty()) {
            mapAvailableAudioOutputDevices()
        }
        return mapOfAudioDevice.containsKey(AudioOutputTypes.HEADSET.ordinal)
    }

    /**
     * Identify the current state of audio output.
     */
    fun mapAvailableAudioOutputDevices() {
        mapOfAudioDevice.clear()
        // Each system output is sorted into one of four classes, and any other type is ignored.
        // Several devices of one class collapse into a single entry. USB devices count as a
        // headset, and both A2DP and SCO count as Bluetooth.
        val audioDevices = systemAudioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        for (device in audioDevices!!) {
            when (device.type) {
                AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
                    mapOfAudioDevice[AudioOutputTypes.EARPIECE.ordinal] = VelvilixApp.instance.getString(R.string.earpiece)
                }
                AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> mapOfAudioDevice.put(
                    AudioOutputTypes.SPEAKER.ordinal,
                    VelvilixApp.instance.getString(R.string.speaker)
                )
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_USB_DEVICE -> {
                    mapOfAudioDevice[AudioOutputTypes.HEADSET.ordinal] = VelvilixApp.instance.getString(R.string.external_headset)
                }
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> {
                    mapOfAudioDevice[AudioOutputTypes.BLUETOOTH.ordinal] = VelvilixApp.instance.getString(R.string.bluetooth)
                }
            }
        }
        // For audio-only calls the earpiece is dropped only when a headset is present; the
        // Bluetooth-and-headset branch gives the same result. For other calls it is always
        // dropped. For example, an audio call with earpiece, speaker and Bluetooth keeps all
        // three.
        if (isAudioCAll()) {
            if (mapOfAudioDevice.containsKey(AudioOutputTypes.BLUETOOTH.ordinal) && mapOfAudioDevice.containsKey(AudioOutputTypes.HEADSET.ordinal)) {
                mapOfAudioDevice.remove(AudioOutputTypes.EARPIECE.ordinal)
            } else if (mapOfAudioDevice.containsKey(AudioOutputTypes.HEADSET.ordinal)) {
                mapOfAudioDevice.remove(AudioOutputTypes.EARPIECE.ordinal)
            }
        } else {
            mapOfAudioDevice.remove(AudioOutputTypes.EARPIECE.ordinal)
        }

        // Posted so the UI can rebuild its output list from the map.
        EventHub.getDefault().post(AudioOutPutDeviceListUpdated())
    }

    /**
     * Play tone.
     */
    fun playAudioTone(id: Int): MediaPlayer? {
        // Acts only when the shared player is free. It returns the new player, or null when
        // another tone already holds the shared field. The tone is not looped and uses the
        // voice-call stream.
        var mPlayer: MediaPlayer? = null
        if (mediaPlayer == null) {
            try {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.isLooping =false
                mediaPlayer!!.setOnErrorListener { _, _, _ -> false }
                mediaPlayer!!.setOnPreparedListener(MediaPreparedListener())
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
                val afd: AssetFileDescriptor =
                    VelvilixApp.instance.getResources().openRawResourceFd(id)

                mediaPlayer!!.setDataSource(
                    afd.fileDescriptor,
                    afd.startOffset,
                    afd.declaredLength
                )
                // Closing the descriptor right after setDataSource is allowed by MediaPlayer.
                afd.close()
                mediaPlayer!!.prepareAsync()
            } catch (e: Exception) {
                Logger2.error(TAG, "Error in playing busy tone" + e.message)
            }
            mPlayer = mediaPlayer
        }
        return mPlayer
    }

    /**
     * Call cancel tone.
     */
    fun playCallCancelTone() {
        // Skipped while any shared-player tone is active. The descriptor is opened outside the try
        // so the finally block always closes it. If opening it fails, the exception reaches the
        // caller.
        if (mediaPlayer == null) {
            val afd = VelvilixApp.instance.getResources()
                .openRawResourceFd(R.raw.tt_call_cancel)
            try {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.isLooping = false
                mediaPlayer!!.setOnErrorListener { _, _, _ -> false }
                mediaPlayer!!.setOnPreparedListener(MediaPreparedListener())
                mediaPlayer!!.setOnCompletionListener(MediaPlayerReleaseListener())
                // Uses the music stream, not the voice-call stream used by the ring-back tone.
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer!!.setDataSource(
                    afd.fileDescriptor,
                    afd.startOffset,
                    afd.declaredLength
                )
                mediaPlayer!!.prepareAsync()
            } catch (e:Exception) {
                Logger2.error(TAG, "stopRingBackTone Exception " + e.message)
            } finally {
                afd.close()
            }
        }
    }

    /**
     * Cell state: Ringing.
     */
    fun playCallRingtoneOrVibrate() {
        // Normal mode plays the ringtone, which may also vibrate depending on settings. Vibrate
        // mode uses only the default pattern, and silent mode does neither.
        val silentModesHandler = systemAudioManager.ringerMode
        when (silentModesHandler) {
            AudioManager.RINGER_MODE_NORMAL -> {
                playRingtone()
            }
            AudioManager.RINGER_MODE_SILENT -> return
            AudioManager.RINGER_MODE_VIBRATE -> vibrate(VibrationPattern.Default.arrayOfVibrationPattern)
            else -> Unit
        }
    }

    fun playCallSwitchToVideoRing() {
        // Looping tone on the music stream. It shares the player field, so it does nothing while
        // the ringtone or ring-back holds it.
        if (mediaPlayer == null) {
            val afd: AssetFileDescriptor =
                VelvilixApp.instance.resources.openRawResourceFd(R.raw.rt_call_switch_to_video_ring)
            try {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.isLooping = true
                mediaPlayer!!.setOnErrorListener { _, _, _ -> false }
                mediaPlayer!!.setOnPreparedListener(MediaPreparedListener())
                mediaPlayer!!.setOnCompletionListener(MediaPlayerReleaseListener())
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer!!.setDataSource(
                    afd.fileDescriptor,
                    afd.startOffset,
                    afd.declaredLength
                )
                mediaPlayer!!.prepareAsync()
            } catch (e:Exception) {
                Logger2.error(TAG, "stopRingBackTone Exception " + e.message)
            } finally {
                afd.close()
            }
        }
    }

    /**
     * Missed call busy.
     */
    fun playMissedCallBusyRing() {
        // Uses its own player field, so it can play while the shared player is busy. It plays the
        // same raw resource as the video ring, but on the voice-call stream.
        if (busyCallMediaPlayer == null) {
            val afd: AssetFileDescriptor =
                VelvilixApp.instance.resources.openRawResourceFd(R.raw.rt_call_switch_to_video_ring)
            try {
                busyCallMediaPlayer = MediaPlayer()
                busyCallMediaPlayer!!.isLooping = true
                busyCallMediaPlayer!!.setOnErrorListener { _, _, _ -> false }
                busyCallMediaPlayer!!.setOnPreparedListener(MediaPreparedListener())
                busyCallMediaPlayer!!.setOnCompletionListener(MediaPlayerReleaseListener())
                busyCallMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
                busyCallMediaPlayer!!.setDataSource(
                    afd.fileDescriptor,
                    afd.startOffset,
                    afd.declaredLength
                )
                busyCallMediaPlayer!!.prepareAsync()
            } catch (e:Exception) {
                Logger2.error(TAG, "stopRingBackTone Exception " + e.message)
            } finally {
                afd.close()
            }
        }
    }

    /**
     * Cel states: Trying.
     */
    fun playRingBackTone() {
        if (mediaPlayer == null) {
            // The counter is raised under the instance lock. The queued task plays only if no stop
            // or later start changed it. For example, a start takes generation 1 and a stop raises
            // it to 2 before the task runs, so the task sees 1 != 2 and skips.
            val generation = synchronized(this) { ++ringBackGeneration }
            executor.execute {
                // Uses the same monitor as the @Synchronized stopRingBackTone, so a stop cannot
                // run in the middle of player setup.
                synchronized(this@VelvilixAudioManager) {
                    if (generation == ringBackGeneration) {
                        playRingBackToneInternal()
                    }
                }
            }
        }
    }

    /**
     * Cell state: Ringing. (Both Ringtone and Vibration)
     */
    fun playRingtoneAndVibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registers the ringer-mode receiver so that later mode changes reach
            // playCallRingtoneOrVibrate. The immediate call below handles the current mode.
            ReceiverRegistrar.registerReceiverCompat(appContext, receiver, filter)
        } else {
            appContext.registerReceiver(receiver, filter)
        }
        playCallRingtoneOrVibrate()
    }

    /**
     * Initiate audioManager, and change voice over call to MODE_IN_COMMUNICATION
     */
    fun prepareAudioManagerForCall() {
        // Focus is requested on every call, while the setup below runs only once per prepare and
        // close cycle.
        focusAudioRequest()
        if (!prepared) {
            mapAvailableAudioOutputDevices()
            // Read from the map that was just refreshed, so it reflects the outputs the system
            // reports right now.
            hasWiredHeadset = hasWiredHeadset()
            systemAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            // NONE until the asynchronous updateAudioDeviceState picks a real device.
            selectedAudioDevice = AudioOutputTypes.NONE
            // A previous Bluetooth choice is kept as the default. Otherwise audio-only calls
            // default to the earpiece and other calls to the speaker.
            if (userSelectedAudioDevice == AudioOutputTypes.BLUETOOTH) {
                defaultAudioDevice = AudioOutputTypes.BLUETOOTH
            } else {
                defaultAudioDevice = if (isAudioCAll()){
                    AudioOutputTypes.EARPIECE
                } else {
                    AudioOutputTypes.SPEAKER
                }
            }
            // An empty set makes the first updateListOfAudioDevices report a change.
            audioDevices.clear()
            // Bluetooth is started before the routing pass is queued, so that pass reads the
            // current Bluetooth state.
            bluetoothManager.start()
            updateAudioDeviceState()
            // ACTION_HEADSET_PLUG is a sticky broadcast, so WiredHeadsetReceiver receives the
            // current plug state as soon as it is registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverRegistrar.registerReceiverCompat(appContext, wiredHeadsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
            } else {
                appContext.registerReceiver(wiredHeadsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
            }
            // Set last, so close only undoes a prepare that got this far.
            prepared = true
        }
    }

    /**
     * Reset the current audio manager.
     */
    fun reset() {
        // Returns the system to normal mode with SCO, speaker and wired-headset flags off. It
        // leaves prepared and the receivers alone, which close handles.
        if (null != systemAudioManager) {
            systemAudioManager.mode = AudioManager.MODE_NORMAL
            bluetoothManager.stopBluetoothSco()
            systemAudioManager.isSpeakerphoneOn = false
            systemAudioManager.isWiredHeadsetOn = false
        }
    }

    /**
     * Revert to default device.
     */
    override fun resetDefaultDevice() {
        // Listener callback. It only changes the fallback device and does not reroute.
        defaultAudioDevice = if (isAudioCAll()) {
            AudioOutputTypes.EARPIECE
        } else {
            AudioOutputTypes.SPEAKER
        }
    }

    /**
     * Selects a new audio device.
     */
    fun selectAudioDevice(device: AudioOutputTypes) {
        // Leaving Bluetooth for any other device stops SCO first if Bluetooth was the previous
        // choice.
        if (device != AudioOutputTypes.BLUETOOTH) {
            if (userSelectedAudioDevice== AudioOutputTypes.BLUETOOTH) {
                bluetoothManager.stopBluetoothSco()
            }
        }
        defaultAudioDevice = if (isAudioCAll()) {
            AudioOutputTypes.EARPIECE
        } else {
            AudioOutputTypes.SPEAKER
        }
        userSelectedAudioDevice = device
        // The change flag is ignored here. The call refreshes audioDevices before routing.
        updateListOfAudioDevices()
        setAudioDevice(device)
        // For NONE, reset returns the system to normal mode after the speaker has been turned off.
        if (device == AudioOutputTypes.NONE) {
            reset()
        }
    }

    /**
     * Selects the given device if it is in the map of available devices.
     */
    fun selectBluetoothAudioDevice(device: AudioOutputTypes) {
        // Accepts only devices that have an entry in the device map. Anything else is logged and
        // ignored.
        if (!mapOfAudioDevice.containsKey(device.ordinal)) {
            Logger2.error(TAG, "Can not select " + device + " from available " + audioDevices)
            return
        }
        defaultAudioDevice = if (isAudioCAll()){
            AudioOutputTypes.EARPIECE
        } else {
            AudioOutputTypes.SPEAKER
        }
        userSelectedAudioDevice = device
        updateListOfAudioDevices()
        setAudioDevice(device)
        if (device == AudioOutputTypes.NONE) {
            reset()
        }
    }

    /**
     * Sets the audio mode depending on whether a call is ongoing.
     */
    fun setAudioManagerMode() {
        if (systemAudioManager != null) {
            // Communication mode while the app reports a call, normal mode otherwise.
            if (VelvilixApp.instance.isInCall()) {
                systemAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            } else {
                systemAudioManager.mode = AudioManager.MODE_NORMAL
            }
        }
    }

    /**
     * Mute disabler.
     */
    fun setMicUnMute() {
        if (systemAudioManager.isMicrophoneMute) {
            systemAudioManager.isMicrophoneMute = false
        }
    }

    /**
     * Speaker state handler.
     */
    fun setSpeakerphoneOn(on: Boolean) {
        // Runs asynchronously and returns early when the speaker is already in the requested
        // state, which skips the mode change too. Communication mode is forced only for outgoing
        // calls or connected incoming ones, so an incoming call that is still ringing keeps
        // MODE_RINGTONE.
        BackgroundExecutor.getInstance().execute{
            if (systemAudioManager.isSpeakerphoneOn == on) {
                return@execute
            }
            val audioManagerRef = XmppConnectionService.xmppConnectionServiceRef
            var call: CallSession? = null
            if (audioManagerRef != null) {
                call = audioManagerRef.callService!!.currentCallSession
            }
            if (call != null && (call.callDirection == CallSession.Direction.INCOMING && call.callState == CallSession.CallState.CONNECTED ||
                    call.callDirection == CallSession.Direction.OUTGOING)
            ) {
                systemAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            }
            systemAudioManager.isSpeakerphoneOn = on
        }
    }

    /**
     * Stop missed busy playback.
     */
    fun stopMissedCallBusyRing() {
        // stop() throws IllegalStateException if the player never started, and that is ignored.
        // Reset and release then free it. Any other failure still clears the field so a new busy
        // ring can start.
        try {
            setAudioManagerMode()
            if (busyCallMediaPlayer != null) {
                try {
                    busyCallMediaPlayer!!.stop()
                } catch (stopException: IllegalStateException) {
                    // Ignore
                }
                busyCallMediaPlayer!!.reset()
                busyCallMediaPlayer!!.release()
                busyCallMediaPlayer = null
            }
        } catch (e:Exception) {
            busyCallMediaPlayer = null
        }
    }

    /**
     * Call progress ringing state stopper.
     */
    @Synchronized
    fun stopRingBackTone() {
        // Raising the counter under the lock cancels any ring-back start still queued on the
        // executor.
        ringBackGeneration++
        try {
            setAudioManagerMode()
            if (mediaPlayer != null) {
                try {
                    mediaPlayer!!.stop()
                } catch (stopException: IllegalStateException) {
                    // Ignore
                }
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "stopRingBackTone Exception " + e.message)
        } finally {
            // Clears the field even if release threw, so the next tone method can create a new
            // player.
            mediaPlayer = null
        }
    }

    /**
     * Stop ringtone & vibration.
     */
    fun stopRingtoneAndVibration() {
        // Queued on the same executor as playRingtone, so it runs after any pending ringtone
        // setup. It cancels vibration, releases the player, unregisters the ringer receiver if
        // registered, and abandons focus.
        executor.execute {
            try {
                setAudioManagerMode()
                if (vibrator != null) {
                    vibrator!!.cancel()
                }
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer!!.stop()
                    } catch (stopException: IllegalStateException) {
                        // Ignore
                    }
                    mediaPlayer!!.reset()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                }
                try {
                    appContext.unregisterReceiver(receiver)
                } catch (e: IllegalArgumentException) {
                    // ignore
                }
                releaseAudioFocus()
            } catch (e: Exception) {
                Logger2.error(TAG, "stopRingtoneAndVibration Exception: ${e.message}")
            } finally {
                mediaPlayer = null
            }
        }
    }

    /**
     * Update audio device state based on whether Bluetooth is available.
     */
    fun updateAudioDeviceState() {
        // Runs on BackgroundExecutor. It first normalises userSelectedAudioDevice against what is
        // connected, then decides whether SCO must start or stop, and finally routes by priority.
        BackgroundExecutor.getInstance().execute{
            focusAudioRequest()
            var audioDeviceSetUpdated: Boolean = updateListOfAudioDevices()
            // A Bluetooth choice with no connected Bluetooth device falls back to NONE.
            if (!bluetoothManager.hasConnectedDevice() && userSelectedAudioDevice == AudioOutputTypes.BLUETOOTH) {
                userSelectedAudioDevice = AudioOutputTypes.NONE
            }
            if (hasWiredHeadset && userSelectedAudioDevice == AudioOutputTypes.SPEAKER) {
                userSelectedAudioDevice = AudioOutputTypes.SPEAKER
            }
            // A headset choice after unplugging falls back to the speaker.
            if (!hasWiredHeadset && userSelectedAudioDevice == AudioOutputTypes.HEADSET) {
                userSelectedAudioDevice = AudioOutputTypes.SPEAKER
            }
            // With Bluetooth connected, a choice of NONE, BLUETOOTH or null becomes BLUETOOTH.
            // Speaker, earpiece and headset choices are kept.
            if (bluetoothManager.hasConnectedDevice()) {
                if (userSelectedAudioDevice != AudioOutputTypes.SPEAKER && userSelectedAudioDevice != AudioOutputTypes.EARPIECE && userSelectedAudioDevice != AudioOutputTypes.HEADSET) {
                    userSelectedAudioDevice = AudioOutputTypes.BLUETOOTH
                }
            }
            // Start is needed when a device is connected and the choice is NONE or BLUETOOTH. Stop
            // is needed when SCO is up or coming up while another device is chosen.
            val needBluetoothAudioStart: Boolean = bluetoothManager.hasConnectedDevice() &&
                (userSelectedAudioDevice == AudioOutputTypes.NONE || userSelectedAudioDevice == AudioOutputTypes.BLUETOOTH)
            val needBluetoothAudioStop = (bluetoothManager.state == BluetoothManager.State.SCO_CONNECTED ||
                bluetoothManager.state == BluetoothManager.State.SCO_CONNECTING) &&
                (userSelectedAudioDevice != AudioOutputTypes.NONE && userSelectedAudioDevice != AudioOutputTypes.BLUETOOTH)

            if (bluetoothManager.hasConnectedDevice() || bluetoothManager.state == BluetoothManager.State.SCO_CONNECTING ||
                bluetoothManager.state == BluetoothManager.State.SCO_CONNECTED
            ) {
                Logger2.debug(
                    TAG,
                    "Need BT audio: start=$needBluetoothAudioStart, stop=$needBluetoothAudioStop, BT state=${bluetoothManager.state}" +
                        ", userSelectedAudioDevice=$userSelectedAudioDevice"
                )
            }
            if (needBluetoothAudioStop) {
                bluetoothManager.stopScoAudio()
            }
            // If SCO fails to start, Bluetooth is dropped from the available set and the set
            // counts as changed.
            if (needBluetoothAudioStart && !needBluetoothAudioStop && !bluetoothManager.startScoAudio()) {
                audioDevices.remove(AudioOutputTypes.BLUETOOTH)
                audioDeviceSetUpdated = true
            }
            // Routing priority is: active or connecting SCO, then an explicit speaker choice, then
            // a wired headset, then the default. For example, with no Bluetooth or headset on a
            // device without telephony, EARPIECE is missing and the default becomes SPEAKER.
            if (bluetoothManager.state === BluetoothManager.State.SCO_CONNECTED ||
                bluetoothManager.state === BluetoothManager.State.SCO_CONNECTING
            ) {
                setAudioDevice(AudioOutputTypes.BLUETOOTH)
            } else if (userSelectedAudioDevice == AudioOutputTypes.SPEAKER) {
                setAudioDevice(AudioOutputTypes.SPEAKER)
            } else if (hasWiredHeadset) {
                setAudioDevice(AudioOutputTypes.HEADSET)
            } else {
                if (!audioDevices.contains(AudioOutputTypes.EARPIECE) && !hasEarpiece()) {
                    defaultAudioDevice = AudioOutputTypes.SPEAKER
                }
                setAudioDevice(defaultAudioDevice)
            }
            Logger2.debug(
                TAG,
                "New device status: available=$audioDevices,  audioDeviceSetUpdated=$audioDeviceSetUpdated" +
                    ", userSelectedAudioDevice=$userSelectedAudioDevice, selectedAudioDevice=$selectedAudioDevice"
            )
        }
    }

    /**
     * Receive bluetoothManager event and update active device.
     */
    override fun updateAudioDeviceStateForBlueToothStateChange() {
        // When Bluetooth is connected the whole map is rebuilt from the system. Otherwise only the
        // Bluetooth entry is removed and the UI is notified. Routing is re-evaluated in both
        // cases.
        if (checkForBluetooth() == true) {
            mapAvailableAudioOutputDevices()
        } else {
            mapOfAudioDevice.remove(AudioOutputTypes.BLUETOOTH.ordinal)
            EventHub.getDefault().post(AudioOutPutDeviceListUpdated())
        }
        updateAudioDeviceState()
    }

    /**
     * Update user selected device from bluetooth manager.
     */
    override fun updateUserSelectedDevice(audioOutputTypes: AudioOutputTypes) {
        // Sets the user choice and the fallback to the same device and records it on the call,
        // without rerouting audio.
        userSelectedAudioDevice = audioOutputTypes
        defaultAudioDevice = userSelectedAudioDevice!!
        updateAudioOption(audioOutputTypes)
    }

    /**
     * Vibrator to trigger incoming call.
     */
    fun vibratePhone() {
        if (systemAudioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            vibrate(VibrationPattern.Default.arrayOfVibrationPattern)
        }
    }

    companion object {
        private const val TAG = "VelvilixAudioManager"
        private var instance: VelvilixAudioManager? = null
        /**
         * These values match the ACTION_HEADSET_PLUG extras: state 0 means unplugged and 1
         * plugged, microphone 1 means the headset has a mic.
         */
        private const val HAS_NO_MIC = 0
        private const val STATE_UNPLUGGED = 0
        private const val HAS_MIC = 1
        private const val STATE_PLUGGED = 1

        /**
         * Returns the shared instance, creating it on first use.
         */
        fun getInstance(context: Context): VelvilixAudioManager {
            // Created lazily without locking. Later calls return the first instance whatever
            // context they pass.
            if (instance == null) {
                instance = VelvilixAudioManager(context)
            }
            return instance!!
        }

        // Error delegates of the tone players' OnErrorListener classes: false, the error is not
        // handled here (as the players' inline listeners).
        @JvmStatic fun onAudioToneError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = false
        @JvmStatic fun onBusyRingError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = false
        @JvmStatic fun onCallCancelToneError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = false
        @JvmStatic fun onRingBackToneError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = false
        @JvmStatic fun onRingtoneError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = false
        @JvmStatic fun onVideoRingError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = false
    }
    /**
     * BroadcastReceiver for wired headset intent broadcasts.
     */
    @Suppress("DEPRECATION")
    inner class WiredHeadsetReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The map is refreshed before the extras are read, so the UI list reflects the new
            // plug state.
            mapAvailableAudioOutputDevices()
            val state = intent.getIntExtra("state", STATE_UNPLUGGED)
            val microphone = intent.getIntExtra("microphone", HAS_NO_MIC)
            val name = intent.getStringExtra("name")
            // Missing extras default to unplugged and no mic, so hasWiredHeadset becomes false.
            hasWiredHeadset = state == STATE_PLUGGED
            Logger2.debug(
                TAG,
                "BroadcastReceiver.onReceive: action = " + intent.action +
                    ", state = " + (if (state == STATE_UNPLUGGED) "unplugged" else "plugged") +
                    ", microphone = " + (if (microphone == HAS_MIC) "mic" else "no mic") +
                    ", name = " + name + ", sticky broadcast = " + isInitialStickyBroadcast +
                    ", hasWiredHeadset = " + hasWiredHeadset
            )

            val currentCall = XmppConnectionService.xmppConnectionServiceRef
            // Reroutes only while a call session exists and is not DISCONNECTED.
            if (null != currentCall && null != currentCall.callService &&
                null != XmppConnectionService.xmppConnectionServiceRef!!.callService!!.currentCallSession &&
                XmppConnectionService.xmppConnectionServiceRef!!.callService!!.currentCallSession!!.callState != CallSession.CallState.DISCONNECTED
            ) {
                when {
                    // Plugging in always takes over as the HEADSET choice.
                    hasWiredHeadset -> {
                        userSelectedAudioDevice = AudioOutputTypes.HEADSET
                        setAudioDevice(userSelectedAudioDevice!!)
                    }
                    // Unplugging a chosen headset moves to Bluetooth when a device is connected,
                    // adding its map entry if missing. Otherwise it goes to the earpiece for
                    // audio-only calls and the speaker for others. Any other current choice is
                    // left unchanged.
                    userSelectedAudioDevice == AudioOutputTypes.HEADSET -> {
                        if (bluetoothManager.hasConnectedDevice()) {
                            if (!mapOfAudioDevice.containsKey(AudioOutputTypes.BLUETOOTH.ordinal)) {
                                mapOfAudioDevice[AudioOutputTypes.BLUETOOTH.ordinal] = VelvilixApp.instance.getString(R.string.bluetooth)
                            }
                            userSelectedAudioDevice = AudioOutputTypes.BLUETOOTH
                        } else {
                            userSelectedAudioDevice = if (isAudioCAll()) {
                                AudioOutputTypes.EARPIECE
                            } else {
                                AudioOutputTypes.SPEAKER
                            }
                        }
                        setAudioDevice(userSelectedAudioDevice!!)
                    }
                }
            }
            // The available set is refreshed unless Bluetooth is the current choice.
            if (userSelectedAudioDevice != AudioOutputTypes.BLUETOOTH) {
                updateListOfAudioDevices()
            }
        }
    }
}

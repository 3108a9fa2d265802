package com.app.velvilix.conversation.main.calling.classes

/**
 * interface for listening to audio device change events
 */
interface CustomBlueToothStateListener {
    /**
     * receives bluetooth state changed update from [BluetoothManager]
     */
    fun updateAudioDeviceStateForBlueToothStateChange()

    /**
     * resets default user selected device - called when devices are removed, e.g. bluetooth has disconnected
     */
    fun resetDefaultDevice()

    /**
     * @param selectedDevice is a device like [AudioOutputTypes.BLUETOOTH] , [AudioOutputTypes.SPEAKER]
     * receives user selected device
     */
    fun updateUserSelectedDevice(selectedDevice: AudioOutputTypes)
}

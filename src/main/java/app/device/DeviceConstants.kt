package app.device

/**
 * Empty class with no members or state.
 */
class DeviceConstants

package meta

/**
 * The meta a device-info request carries ([network.model.DeviceRequestData.meta]); the code reads
 * none of its members.
 */
class DeviceMeta

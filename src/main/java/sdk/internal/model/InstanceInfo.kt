/*
 * Pairs an instance identifier with a flag saying whether it is ready.
 */
package sdk.internal.model

class InstanceInfo(val instanceId: String, val isReady: Boolean)

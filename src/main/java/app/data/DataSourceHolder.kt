/*
 * Wraps a RemoveLinkedDeviceApi so it can be passed as one value.
 */
package app.data

import device.RemoveLinkedDeviceApi

class DataSourceHolder(
    val source: RemoveLinkedDeviceApi
)

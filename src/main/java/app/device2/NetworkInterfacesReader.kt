/*
 * Lists the device's network interfaces as name and up-state pairs, dropping any interface whose
 * details cannot be read.
 */
package app.device2

import java.net.NetworkInterface

class NetworkInterfacesReader : Function0<List<NetChannel>> {
    override fun invoke(): List<NetChannel> {
        return NetworkInterface.getNetworkInterfaces()
            .toList()
            .filterNotNull()
            .mapNotNull { r ->
                val outcome: Outcome<NetChannel, Throwable> = try {
                    Success(
                        NetChannel(
                            name = r.name,
                            isUp = r.isUp
                        )
                    )
                } catch (e: Throwable) {
                    Failure(e)
                }
                outcome.getOrDefault(null)
            }
    }

}

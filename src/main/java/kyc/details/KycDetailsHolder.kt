/*
 * Wraps a single MessageAckService instance as a public read-only property.
 */
package kyc.details

import messages.ack.MessageAckService

class KycDetailsHolder(
    val details: MessageAckService
)

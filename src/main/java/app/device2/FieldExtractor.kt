/*
 * Function mapping a ChannelStub to its id.
 */
package app.device2

import channel.ChannelStub

internal val FieldExtractor = { stub: ChannelStub -> stub.id }

/*
 * An empty final class. Nothing in it can be called or stored.
 */
package com.app.velvilix.conversation.main.services;

public final class ReservedSlotC {
}

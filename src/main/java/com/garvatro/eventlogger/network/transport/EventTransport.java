/*
 * Contract for sending one event, given as a string, that returns a BankSearchAdapter of Unit.
 */
package com.garvatro.eventlogger.network.transport;

import kotlin.Unit;

public interface EventTransport {
  public abstract BankSearchAdapter<Unit> sendEvent(String str);
}

package com.app.velvilix.util.services.conference;

/**
 * The Hilt component implements this; Hilt_ConferenceAuthService casts to it to inject itself.
 */
public interface ConferenceAuthService_GeneratedInjector {
    void injectConferenceAuthService(ConferenceAuthService conferenceAuthService);
}

/*
 * init() has an empty body, so calling it has no effect.
 */
package com.app.velvilix.conversation.main.services;

public final class ServiceHelper {
    public static void init() {
    }
}

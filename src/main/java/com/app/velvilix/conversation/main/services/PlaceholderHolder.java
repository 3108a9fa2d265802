/*
 * Empty final class with no fields, methods or constructor code.
 */
package com.app.velvilix.conversation.main.services;

public final class PlaceholderHolder {}

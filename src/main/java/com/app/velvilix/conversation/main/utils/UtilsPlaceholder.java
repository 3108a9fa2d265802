/*
 * Declares an empty final class with no fields or methods.
 */
package com.app.velvilix.conversation.main.utils;

public final class UtilsPlaceholder {
}

package com.app.comera.conversation.main.utils;

/**
 * Declares no members, so it carries neither state nor behavior.
 */
public final class UtilsPlaceholder {
}

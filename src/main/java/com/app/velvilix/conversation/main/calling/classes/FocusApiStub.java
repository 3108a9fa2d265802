/*
 * Empty final class with no members; it holds no state or behavior.
 */
package com.app.velvilix.conversation.main.calling.classes;

public final class FocusApiStub {
}

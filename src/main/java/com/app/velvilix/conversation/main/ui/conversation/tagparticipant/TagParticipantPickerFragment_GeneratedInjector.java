/*
 * Injection entry point that fills a TagParticipantPickerFragment's injected members from its
 * component.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant;

public interface TagParticipantPickerFragment_GeneratedInjector {
    void injectTagParticipantPickerFragment(TagParticipantPickerFragment tagParticipantPickerFragment);
}

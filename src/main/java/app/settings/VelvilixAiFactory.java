/*
 * Dagger factory whose get and static create both build a new AudioTranscribeViewModel on each
 * call, with no caching.
 */
package app.settings;

import dagger.internal.Factory;

public final class VelvilixAiFactory implements Factory {
    @Override
    public AudioTranscribeViewModel get() {
        return create();
    }

    public static AudioTranscribeViewModel create() {
        return new AudioTranscribeViewModel();
    }
}

package app.settings;

/**
 * Factory that returns a new AudioTranscribeViewModel on every call.
 */
public final class VelvilixAiFactory implements factories.Factory {
    public static AudioTranscribeViewModel create() {
        return new AudioTranscribeViewModel();
    }
}

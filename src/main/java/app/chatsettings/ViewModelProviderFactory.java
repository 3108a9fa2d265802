package app.chatsettings;

import app.settings.prefs.FontScaler;

import dagger.internal.Factory;

public final class ViewModelProviderFactory implements Factory {

    /**
     * Builds a new view model on every call; nothing is cached.
     */
    public static ChatFontSizeViewModel create(FontScaler preferences) {
        return new ChatFontSizeViewModel(preferences);
    }
}

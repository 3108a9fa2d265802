/*
 * Dagger factory producing a ChatFontSizeViewModel from a FontScaler; each get fetches the
 * FontScaler from its provider and builds a new view model through the static create.
 */
package app.chatsettings;

import app.settings.prefs.FontScaler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory<ChatFontSizeViewModel> {
    private final Provider<FontScaler> preferencesProvider;

    public ViewModelProviderFactory(Provider<FontScaler> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ChatFontSizeViewModel get() {
        return create(preferencesProvider.get());
    }


    public static ChatFontSizeViewModel create(FontScaler preferences) {
        return new ChatFontSizeViewModel(preferences);
    }
}

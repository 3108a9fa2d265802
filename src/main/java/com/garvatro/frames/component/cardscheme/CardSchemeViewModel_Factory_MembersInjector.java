/*
 * Sets the subComponentProvider field on an already constructed CardSchemeViewModel.Factory, so
 * that factory can later obtain CardSchemeViewModelSubComponent builders. injectMembers delegates
 * to the static injectSubComponentProvider, which stores the provider itself rather than a
 * builder, so builders are only requested when the factory calls get.
 */
package com.garvatro.frames.component.cardscheme;

import dagger.MembersInjector;

import com.garvatro.frames.di.component.CardSchemeViewModelSubComponent;

import javax.inject.Provider;

public final class CardSchemeViewModel_Factory_MembersInjector implements MembersInjector<CardSchemeViewModel.Factory> {
    private final Provider<CardSchemeViewModelSubComponent.Builder> subComponentProvider;

    public CardSchemeViewModel_Factory_MembersInjector(
            Provider<CardSchemeViewModelSubComponent.Builder> subComponentProvider) {
        this.subComponentProvider = subComponentProvider;
    }

    public static MembersInjector<CardSchemeViewModel.Factory> create(
            Provider<CardSchemeViewModelSubComponent.Builder> subComponentProvider) {
        return new CardSchemeViewModel_Factory_MembersInjector(subComponentProvider);
    }

    @Override
    public void injectMembers(CardSchemeViewModel.Factory instance) {
        injectSubComponentProvider(instance, subComponentProvider);
    }

    public static void injectSubComponentProvider(
            CardSchemeViewModel.Factory instance,
            Provider<CardSchemeViewModelSubComponent.Builder> subComponentProvider) {
        // A direct field write, so the field on the factory must be non-private and reachable from
        // this package.
        instance.subComponentProvider = subComponentProvider;
    }
}

/*
 * Sets the subComponentProvider field on an already constructed CardHolderNameViewModel.Factory,
 * so that factory can later obtain CardHolderNameViewModelSubComponent builders. injectMembers
 * delegates to the static injectSubComponentProvider, which stores the provider itself rather than
 * a builder, so builders are only requested when the factory calls get.
 */
package com.garvatro.frames.component.cardholdername;

import dagger.MembersInjector;

import com.garvatro.frames.di.component.CardHolderNameViewModelSubComponent;

import javax.inject.Provider;

public final class CardHolderNameViewModel_Factory_MembersInjector implements MembersInjector<CardHolderNameViewModel.Factory> {
    private final Provider<CardHolderNameViewModelSubComponent.Builder> subComponentProvider;

    public CardHolderNameViewModel_Factory_MembersInjector(
            Provider<CardHolderNameViewModelSubComponent.Builder> subComponentProvider) {
        this.subComponentProvider = subComponentProvider;
    }

    public static MembersInjector<CardHolderNameViewModel.Factory> create(
            Provider<CardHolderNameViewModelSubComponent.Builder> subComponentProvider) {
        return new CardHolderNameViewModel_Factory_MembersInjector(subComponentProvider);
    }

    @Override
    public void injectMembers(CardHolderNameViewModel.Factory instance) {
        injectSubComponentProvider(instance, subComponentProvider);
    }

    public static void injectSubComponentProvider(
            CardHolderNameViewModel.Factory instance,
            Provider<CardHolderNameViewModelSubComponent.Builder> subComponentProvider) {
        // A direct field write, so the field on the factory must be non-private and reachable from
        // this package.
        instance.subComponentProvider = subComponentProvider;
    }
}

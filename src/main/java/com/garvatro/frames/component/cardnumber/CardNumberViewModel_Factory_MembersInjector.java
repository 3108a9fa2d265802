/*
 * Sets the subComponentProvider field on an already constructed CardNumberViewModel.Factory, so
 * that factory can later obtain CardNumberViewModelSubComponent builders. injectMembers delegates
 * to the static injectSubComponentProvider, which stores the provider itself rather than a
 * builder, so builders are only requested when the factory calls get.
 */
package com.garvatro.frames.component.cardnumber;

import dagger.MembersInjector;

import com.garvatro.frames.di.component.CardNumberViewModelSubComponent;

import javax.inject.Provider;

public final class CardNumberViewModel_Factory_MembersInjector implements MembersInjector<CardNumberViewModel.Factory> {
    private final Provider<CardNumberViewModelSubComponent.Builder> subComponentProvider;

    public CardNumberViewModel_Factory_MembersInjector(
            Provider<CardNumberViewModelSubComponent.Builder> subComponentProvider) {
        this.subComponentProvider = subComponentProvider;
    }

    public static MembersInjector<CardNumberViewModel.Factory> create(
            Provider<CardNumberViewModelSubComponent.Builder> subComponentProvider) {
        return new CardNumberViewModel_Factory_MembersInjector(subComponentProvider);
    }

    @Override
    public void injectMembers(CardNumberViewModel.Factory instance) {
        injectSubComponentProvider(instance, subComponentProvider);
    }

    public static void injectSubComponentProvider(
            CardNumberViewModel.Factory instance,
            Provider<CardNumberViewModelSubComponent.Builder> subComponentProvider) {
        // A direct field write, so the field on the factory must be non-private and reachable from
        // this package.
        instance.subComponentProvider = subComponentProvider;
    }
}

/*
 * Builds CardHolderNameViewModel instances for Dagger from four providers: a payment state
 * manager, a mapper from input style to view style, a mapper from input style to component state,
 * and the card holder name style. The constructor, or create, only stores the providers. Each get
 * call asks every provider for a value at that moment and passes the four values, in a fixed
 * order, to newInstance, which calls the view model constructor. Nothing is cached here, so
 * whether view models share a dependency is decided by how each provider is scoped.
 */
package com.garvatro.frames.component.cardholdername;

import dagger.internal.Factory;

import com.garvatro.base.mapper.Mapper;
import com.garvatro.frames.component.base.InputComponentState;
import com.garvatro.frames.screen.manager.PaymentStateManager;
import com.garvatro.frames.style.component.CardHolderNameComponentStyle;
import com.garvatro.frames.style.component.base.InputComponentStyle;
import com.garvatro.frames.style.view.InputComponentViewStyle;

import javax.inject.Provider;

public final class CardHolderNameViewModel_Factory implements Factory<CardHolderNameViewModel> {
    private final Provider<PaymentStateManager> paymentStateManagerProvider;

    private final Provider<Mapper<InputComponentStyle, InputComponentViewStyle>> inputComponentStyleMapperProvider;

    private final Provider<Mapper<InputComponentStyle, InputComponentState>> inputComponentStateMapperProvider;

    private final Provider<CardHolderNameComponentStyle> styleProvider;

    public CardHolderNameViewModel_Factory(Provider<PaymentStateManager> paymentStateManagerProvider,
            Provider<Mapper<InputComponentStyle, InputComponentViewStyle>> inputComponentStyleMapperProvider,
            Provider<Mapper<InputComponentStyle, InputComponentState>> inputComponentStateMapperProvider,
            Provider<CardHolderNameComponentStyle> styleProvider) {
        this.paymentStateManagerProvider = paymentStateManagerProvider;
        this.inputComponentStyleMapperProvider = inputComponentStyleMapperProvider;
        this.inputComponentStateMapperProvider = inputComponentStateMapperProvider;
        this.styleProvider = styleProvider;
    }

    /**
     * Static entry point that does the same as the constructor, so callers can build the factory
     * without naming the constructor.
     */
    public static CardHolderNameViewModel_Factory create(
            Provider<PaymentStateManager> paymentStateManagerProvider,
            Provider<Mapper<InputComponentStyle, InputComponentViewStyle>> inputComponentStyleMapperProvider,
            Provider<Mapper<InputComponentStyle, InputComponentState>> inputComponentStateMapperProvider,
            Provider<CardHolderNameComponentStyle> styleProvider) {
        return new CardHolderNameViewModel_Factory(paymentStateManagerProvider, inputComponentStyleMapperProvider, inputComponentStateMapperProvider, styleProvider);
    }

    /**
     * Skips the providers so that a caller holding concrete dependencies can build the view model
     * directly; the argument order must match the view model constructor.
     */
    public static CardHolderNameViewModel newInstance(PaymentStateManager paymentStateManager, Mapper<InputComponentStyle, InputComponentViewStyle> inputComponentStyleMapper, Mapper<InputComponentStyle, InputComponentState> inputComponentStateMapper, CardHolderNameComponentStyle style) {
        return new CardHolderNameViewModel(paymentStateManager, inputComponentStyleMapper, inputComponentStateMapper, style);
    }

    @Override
    public CardHolderNameViewModel get() {
        // The providers are read afresh on every call, so a provider that hands out a new object
        // per get gives each view model its own instance of that dependency.
        return newInstance(paymentStateManagerProvider.get(), inputComponentStyleMapperProvider.get(), inputComponentStateMapperProvider.get(), styleProvider.get());
    }
}

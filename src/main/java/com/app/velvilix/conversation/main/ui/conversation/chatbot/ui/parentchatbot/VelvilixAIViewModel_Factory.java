/*
 * Creates VelvilixAIViewModel instances for Dagger, and get() returns a new view model on every
 * call after asking each of the five providers once. newInstance performs only the constructor
 * step, so a view model made through it directly has no dispatchers until something assigns them.
 * VelvilixAIViewModel_MembersInjector writes the same three dispatcher fields, so a change to the
 * view model's injected fields must be made in both places.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepository;

import javax.inject.Provider;

import app.call.GradleUtil;

import dagger.internal.Factory;

/**
 * Builds VelvilixAIViewModel in two steps: the repository and GradleUtil go through the constructor,
 * and the dispatchers are set as fields afterwards.
 */
public final class VelvilixAIViewModel_Factory implements Factory<VelvilixAIViewModel> {
    private final Provider<VelvilixChatBotDBRepository> chatBOTDBRepositoryProvider;

    private final Provider<GradleUtil> gradleUtilProvider;

    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    /**
     * Providers are stored, not called. Positional order matters because three of them share the
     * CoroutineDispatcher type.
     */
    public VelvilixAIViewModel_Factory(
            Provider<VelvilixChatBotDBRepository> chatBOTDBRepositoryProvider,
            Provider<GradleUtil> gradleUtilProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider) {
        this.chatBOTDBRepositoryProvider = chatBOTDBRepositoryProvider;
        this.gradleUtilProvider = gradleUtilProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
    }

    @Override
    public VelvilixAIViewModel get() {
        // The repository and GradleUtil are fetched before any dispatcher, so a failing repository
        // provider stops creation before the dispatcher providers are touched.
        VelvilixAIViewModel instance = newInstance(chatBOTDBRepositoryProvider.get(), gradleUtilProvider.get());
        // The fields are set only after construction, so the view model's constructor and field
        // initializers cannot use these dispatchers yet.
        instance.defaultDispatcher = defaultDispatcherProvider.get();
        instance.ioDispatcher = ioDispatcherProvider.get();
        instance.mainDispatcher = mainDispatcherProvider.get();
        return instance;
    }

    /**
     * Returns a new factory on every call. The returned factory stores the providers but calls
     * none of them until get runs.
     */
    public static VelvilixAIViewModel_Factory create(
            Provider<VelvilixChatBotDBRepository> chatBOTDBRepositoryProvider,
            Provider<GradleUtil> gradleUtilProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider) {
        return new VelvilixAIViewModel_Factory(chatBOTDBRepositoryProvider, gradleUtilProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
    }

    /**
     * Performs only the constructor step, without any providers or dispatcher fields.
     */
    public static VelvilixAIViewModel newInstance(VelvilixChatBotDBRepository chatBOTDBRepository,
            GradleUtil gradleUtil) {
        return new VelvilixAIViewModel(chatBOTDBRepository, gradleUtil);
    }
}

/*
 * Fills in a FragmentVelvilixChatBot's dependencies after construction, handing each field to the
 * injector of the class that declares it. The ten providers are stored by create or the
 * constructor. injectMembers then reads each provider once, in a fixed order: four fields through
 * XmppFragment_MembersInjector helpers, dialogManager by direct assignment, four through
 * FragmentParentVelvilixAI_MembersInjector helpers, and last keyboardHeightCallback.
 * keyboardHeightCallback is the only field written by this class's own static helper, and that
 * helper can also be called directly with a value obtained elsewhere.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai;

import dagger.MembersInjector;

import app.keyboard.KeyboardHeightPopup;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetManager;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.FragmentParentVelvilixAI_MembersInjector;
import com.app.velvilix.conversation.main.ui.util.ShareUtil;

import javax.inject.Provider;

import app.call.bridge.ChatUtils;
import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import app.call.SecureSettings;

/**
 * Sets every injected field of FragmentVelvilixChatBot, including the ones its superclasses declare.
 * It holds providers rather than values, so each injectMembers call asks each provider again.
 */
public final class FragmentVelvilixChatBot_MembersInjector implements MembersInjector<FragmentVelvilixChatBot> {
    /**
     * Supplies the StringResolver that XmppFragment_MembersInjector.injectResourceHelper stores.
     */
    private final Provider<StringResolver> resourceHelperProvider;

    /**
     * Source of the default dispatcher, read before the io and main dispatchers in injectMembers.
     */
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    private final Provider<DialogManager> dialogManagerProvider;

    /**
     * Typed SecureSettings but stored into the field named preferenceManager by
     * FragmentParentVelvilixAI_MembersInjector.
     */
    private final Provider<SecureSettings> preferenceManagerProvider;

    private final Provider<ChatUtils> chatUtilsProvider;

    private final Provider<ShareUtil> shareUtilProvider;

    private final Provider<BottomSheetManager> bottomSheetManagerProvider;

    /**
     * The one provider whose value goes into a field declared on FragmentVelvilixChatBot itself
     * rather than on a superclass.
     */
    private final Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider;

    /**
     * Stores the providers without calling them, so nothing is built until injectMembers runs.
     * Three arguments share the CoroutineDispatcher type and are told apart only by position, so
     * swapping default, io or main still compiles but injects the wrong dispatcher.
     */
    public FragmentVelvilixChatBot_MembersInjector(Provider<StringResolver> resourceHelperProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider,
            Provider<DialogManager> dialogManagerProvider,
            Provider<SecureSettings> preferenceManagerProvider,
            Provider<ChatUtils> chatUtilsProvider, Provider<ShareUtil> shareUtilProvider,
            Provider<BottomSheetManager> bottomSheetManagerProvider,
            Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider) {
        this.resourceHelperProvider = resourceHelperProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.chatUtilsProvider = chatUtilsProvider;
        this.shareUtilProvider = shareUtilProvider;
        this.bottomSheetManagerProvider = bottomSheetManagerProvider;
        this.keyboardHeightCallbackProvider = keyboardHeightCallbackProvider;
    }

    /**
     * Returns a new injector on every call, with the same argument order as the constructor. The
     * result is typed as MembersInjector, so callers do not depend on this class.
     */
    public static MembersInjector<FragmentVelvilixChatBot> create(
            Provider<StringResolver> resourceHelperProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider,
            Provider<DialogManager> dialogManagerProvider,
            Provider<SecureSettings> preferenceManagerProvider,
            Provider<ChatUtils> chatUtilsProvider, Provider<ShareUtil> shareUtilProvider,
            Provider<BottomSheetManager> bottomSheetManagerProvider,
            Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider) {
        return new FragmentVelvilixChatBot_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, dialogManagerProvider, preferenceManagerProvider, chatUtilsProvider, shareUtilProvider, bottomSheetManagerProvider, keyboardHeightCallbackProvider);
    }

    @Override
    public void injectMembers(FragmentVelvilixChatBot instance) {
        // Each get() may build a fresh object or return a shared one, depending on how that
        // provider is bound. If a get() throws, the fields set before it stay set and the later
        // ones are left as they were.
        XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
        // Assigned directly rather than through a helper, so dialogManager must be accessible from
        // this class's package.
        instance.dialogManager = dialogManagerProvider.get();
        // These helpers take a FragmentParentVelvilixAI, so passing this instance requires
        // FragmentVelvilixChatBot to stay a subclass of it.
        FragmentParentVelvilixAI_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
        FragmentParentVelvilixAI_MembersInjector.injectChatUtils(instance, chatUtilsProvider.get());
        FragmentParentVelvilixAI_MembersInjector.injectShareUtil(instance, shareUtilProvider.get());
        FragmentParentVelvilixAI_MembersInjector.injectBottomSheetManager(instance, bottomSheetManagerProvider.get());
        // Set last, after every inherited field has been written.
        injectKeyboardHeightCallback(instance, keyboardHeightCallbackProvider.get());
    }

    /**
     * Plain field write with no check, so passing null stores null.
     */
    public static void injectKeyboardHeightCallback(FragmentVelvilixChatBot instance,
            KeyboardHeightPopup keyboardHeightCallback) {
        instance.keyboardHeightCallback = keyboardHeightCallback;
    }
}

/*
 * Sets the injected fields of a FragmentParentVelvilixAI in a fixed order. Four go through
 * XmppFragment_MembersInjector helpers, dialogManager is assigned directly, and the four fields
 * declared by FragmentParentVelvilixAI go through this class's own static helpers. The nine
 * providers are stored at construction, and each is read once per injectMembers call. The static
 * helpers are public and take the parent type, so FragmentVelvilixChatBot_MembersInjector calls
 * them on its subclass instance as well.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetManager;
import com.app.velvilix.conversation.main.ui.util.ShareUtil;

import javax.inject.Provider;

import app.call.bridge.ChatUtils;
import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import app.call.SecureSettings;

/**
 * Nine providers feed nine fields, so each injectMembers call makes exactly nine get() calls and
 * nine writes.
 */
public final class FragmentParentVelvilixAI_MembersInjector implements MembersInjector<FragmentParentVelvilixAI> {
    private final Provider<StringResolver> resourceHelperProvider;

    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    /**
     * Its value is written straight into dialogManager rather than through a helper.
     */
    private final Provider<DialogManager> dialogManagerProvider;

    /**
     * Feeds the preferenceManager field, even though the type is SecureSettings.
     */
    private final Provider<SecureSettings> preferenceManagerProvider;

    private final Provider<ChatUtils> chatUtilsProvider;

    private final Provider<ShareUtil> shareUtilProvider;

    private final Provider<BottomSheetManager> bottomSheetManagerProvider;

    /**
     * Keeps the providers without calling them. The default, io and main dispatchers share one
     * type and are told apart only by position, so the argument order must match create and the
     * field names.
     */
    public FragmentParentVelvilixAI_MembersInjector(Provider<StringResolver> resourceHelperProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider,
            Provider<DialogManager> dialogManagerProvider,
            Provider<SecureSettings> preferenceManagerProvider,
            Provider<ChatUtils> chatUtilsProvider, Provider<ShareUtil> shareUtilProvider,
            Provider<BottomSheetManager> bottomSheetManagerProvider) {
        this.resourceHelperProvider = resourceHelperProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.chatUtilsProvider = chatUtilsProvider;
        this.shareUtilProvider = shareUtilProvider;
        this.bottomSheetManagerProvider = bottomSheetManagerProvider;
    }

    /**
     * Returns a new injector on every call, with the argument order identical to the
     * constructor's.
     */
    public static MembersInjector<FragmentParentVelvilixAI> create(
            Provider<StringResolver> resourceHelperProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider,
            Provider<DialogManager> dialogManagerProvider,
            Provider<SecureSettings> preferenceManagerProvider,
            Provider<ChatUtils> chatUtilsProvider, Provider<ShareUtil> shareUtilProvider,
            Provider<BottomSheetManager> bottomSheetManagerProvider) {
        return new FragmentParentVelvilixAI_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, dialogManagerProvider, preferenceManagerProvider, chatUtilsProvider, shareUtilProvider, bottomSheetManagerProvider);
    }

    @Override
    public void injectMembers(FragmentParentVelvilixAI instance) {
        // If any get() throws, the fields set before it stay set and the rest keep their old
        // values, leaving the fragment partly injected.
        XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
        // Direct assignment requires dialogManager to be accessible from this package.
        instance.dialogManager = dialogManagerProvider.get();
        // FragmentVelvilixChatBot_MembersInjector repeats this list instead of calling this method.
        // A field added here must also be set there.
        injectPreferenceManager(instance, preferenceManagerProvider.get());
        injectChatUtils(instance, chatUtilsProvider.get());
        injectShareUtil(instance, shareUtilProvider.get());
        injectBottomSheetManager(instance, bottomSheetManagerProvider.get());
    }

    /**
     * Plain field write with no null check. Like the three helpers below, it can be called with a
     * value obtained without any provider.
     */
    public static void injectPreferenceManager(FragmentParentVelvilixAI instance,
            SecureSettings preferenceManager) {
        instance.preferenceManager = preferenceManager;
    }

    /**
     * Overwrites chatUtils with whatever is passed, including null.
     */
    public static void injectChatUtils(FragmentParentVelvilixAI instance, ChatUtils chatUtils) {
        instance.chatUtils = chatUtils;
    }

    public static void injectShareUtil(FragmentParentVelvilixAI instance, ShareUtil shareUtil) {
        instance.shareUtil = shareUtil;
    }

    public static void injectBottomSheetManager(FragmentParentVelvilixAI instance,
            BottomSheetManager bottomSheetManager) {
        // Same pattern as the helpers above. A later call replaces any bottomSheetManager already
        // set.
        instance.bottomSheetManager = bottomSheetManager;
    }
}

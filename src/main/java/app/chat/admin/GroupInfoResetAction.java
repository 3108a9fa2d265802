/*
 * Runs one of two reset actions on a fragment, chosen by mode. Mode 0 clears the group info
 * screen's pending mute choice and shows it as unmuted; any other mode starts the profile view
 * model's events coroutine.
 */
package app.chat.admin;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;
import com.galtero.sdk.ui.fragments.profile.ProfileFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import profile2.ProfileViewModel;
import profile2.StartEventsLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupInfoResetAction implements Function0 {
    public final int mode;
    public final Fragment fragment;

    public GroupInfoResetAction(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                GroupInfoFragment groupInfo = (GroupInfoFragment) fragment;
                // muteTill 0 with position -1 is the no-choice state MuteConversationAction reads:
                // it treats muteTill 0 as unset and needs a position above -1 before it mutes.
                groupInfo.muteTill = 0L;
                groupInfo.mutePosition = -1;
                groupInfo.updateMuteState(false);
                return Unit.INSTANCE;

            default:
                ProfileFragment profile = (ProfileFragment) fragment;
                // The lazy holder's value is read once here and captured by the coroutine body
                // below.
                ProfileViewModel value = profile.viewModel.getValue();

                // The coroutine lives in the view model's scope, so it is cancelled with the view
                // model; EmptyCoroutineContext adds nothing to that scope's context.
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(value),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (scope, continuation) -> new StartEventsLambda(value).invokeSuspend(scope, continuation)
                );

                return Unit.INSTANCE;
        }
    }
}

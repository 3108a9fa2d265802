package app.chat.admin;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineBuilders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts the member list notify job in the view model's scope.
 */
public final class CoroutineLauncher implements Function0 {
    public final GroupMembersViewModel viewModel;

    public CoroutineLauncher(GroupMembersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        GroupMembersViewModel viewModel = this.viewModel;
        // Runs on the main dispatcher and is cancelled with the view model's scope.
        CoroutineBuilders.launch(
                ViewModelKt.getViewModelScope(viewModel),
                viewModel.getMainDispatcher(),
                null,
                new GroupMembersViewModel.NotifyListJob(viewModel, null),
                2);
        return Unit.INSTANCE;
    }
}

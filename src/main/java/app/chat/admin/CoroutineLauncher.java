/*
 * Starts the members view model's list-notify job as a coroutine on that view model's main
 * dispatcher, inside its own view model scope.
 */
package app.chat.admin;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoroutineLauncher implements Function0 {
    public final GroupMembersViewModel viewModel;

    public CoroutineLauncher(GroupMembersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        GroupMembersViewModel viewModel = this.viewModel;
        // Running in viewModelScope ties the job to the view model's lifetime; invoke returns Unit
        // at once without waiting for the job.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                viewModel.getMainDispatcher(),
                CoroutineStart.DEFAULT,
                new GroupMembersViewModel.NotifyListJob(viewModel, null));
        return Unit.INSTANCE;
    }
}

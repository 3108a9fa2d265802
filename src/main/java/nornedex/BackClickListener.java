/*
 * Click handler that triggers the back handling of the activity hosting the given fragment;
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
package nornedex;

import android.view.View;

import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexFragment;

public final class BackClickListener implements View.OnClickListener{

    public final CreateNorneDexFragment viewModel;

    public BackClickListener(CreateNorneDexFragment viewModel)
    {
        this.viewModel=viewModel;
    }

    @Override
    public final void onClick(View view) {
        viewModel.requireActivity().onBackPressed();
    }
}

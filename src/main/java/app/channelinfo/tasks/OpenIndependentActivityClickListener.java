/*
 * Click listener that launches IndependentActivity from the fragment's context, passing a fixed
 * integer under the "default_nav_host_key" extra.
 */
package app.channelinfo.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;
import com.app.velvilix.ui.indepedent.activity.IndependentActivity;

/**
 * Click listener for opening the independent activity.
 */
public final class OpenIndependentActivityClickListener implements View.OnClickListener {

    public final ChannelInfoFragment fragment;

    public OpenIndependentActivityClickListener(ChannelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChannelInfoFragment frag = fragment;
        Intent intent = new Intent(frag.getContext(), IndependentActivity.class);
        intent.putExtra("default_nav_host_key", 2131428675);
        Context context = frag.getContext();
        // getContext() returns null when the fragment is detached; the activity is then not
        // started and the click is dropped.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}

/*
 * Runnable that closes the screen hosting the captured ChannelInfoFragment by finishing its host
 * activity.
 */
package app.channelinfo.tasks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

/**
 * Runnable that finishes the fragment's host activity.
 */
public final class FinishActivityRunnable implements Runnable {

    public final ChannelInfoFragment fragment;

    public FinishActivityRunnable(ChannelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Fragment frag = fragment;
        Activity activity = frag.getActivity();
        // The fragment may already be detached when this runs; getActivity() then returns null and
        // nothing happens.
        if (activity != null) {
            activity.finish();
        }
    }
}

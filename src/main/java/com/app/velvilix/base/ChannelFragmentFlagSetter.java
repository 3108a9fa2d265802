package com.app.velvilix.base;

/**
 * Posting this lets navigation wait until the runnable runs.
 */
public final class ChannelFragmentFlagSetter implements Runnable {
    public final BaseCreateChannelOrGroupFragment fragment;

    public ChannelFragmentFlagSetter(BaseCreateChannelOrGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only ever sets the flag to true; nothing here resets it.
        this.fragment.setCanNavigate(true);
    }
}

package com.app.velvilix.conversation.main.ui.contactdetails;

import com.app.velvilix.conversation.main.entities.Contact;

import velvilix.Loader;

// Lambda
public final class ContactRunnable implements Runnable {
    public final Contact contact;
    public final NewContactDetailsActivity activity;

    static {
        Loader.l(1408251005);
    }

    public ContactRunnable(Contact contact, NewContactDetailsActivity activity) {
        this.contact = contact;
        this.activity = activity;
    }

    /**
     * Shows the contact in the screen's toolbar: the name and, under it, the about (bio status).
     */
    @Override
    public final void run() {
        activity.getViewDataBinding().toolbar.setTitle(contact.getDisplayName());
        activity.getViewDataBinding().toolbar.setSubtitle(contact.getBioStatus());
    }
}

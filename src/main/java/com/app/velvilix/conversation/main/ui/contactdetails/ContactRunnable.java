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
     * run has no Java body. It sees only the contact and the activity, both fixed at construction.
     */
    @Override
    public final native void run();
}

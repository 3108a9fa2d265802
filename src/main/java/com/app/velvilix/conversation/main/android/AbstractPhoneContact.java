package com.app.velvilix.conversation.main.android;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/**
 * Reads one contact row; the cursor must contain _id, lookup, display_name and photo_uri columns.
 */
public abstract class AbstractPhoneContact {
    private final String displayName;
    private final Uri lookupUri;
    private final String photoUri;

    public AbstractPhoneContact(Cursor phonesCursor) {
        // A missing column gives index -1 and the getter throws.
        this.lookupUri = ContactsContract.Contacts.getLookupUri(phonesCursor.getInt(phonesCursor.getColumnIndex("_id")), phonesCursor.getString(phonesCursor.getColumnIndex("lookup")));
        this.displayName = phonesCursor.getString(phonesCursor.getColumnIndex("display_name"));
        this.photoUri = phonesCursor.getString(phonesCursor.getColumnIndex("photo_uri"));
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Uri getLookupUri() {
        return this.lookupUri;
    }

    public String getPhotoUri() {
        return this.photoUri;
    }

    /**
     * Scores completeness: name counts 2, photo 1, so name only gives 2, photo only 1, both 3,
     * neither 0.
     */
    public int rating() {
        return (TextUtils.isEmpty(this.displayName) ? 0 : 2) + (TextUtils.isEmpty(this.photoUri) ? 0 : 1);
    }
}

/*
 * Describes a navigation action as a NavDirections object with action id
 * R.id.action_output_fragment_to_upload_fragment. It carries a required Document and an optional
 * Throwable. Both are kept in the public arguments map under the keys "document" and "error", and
 * that map feeds getArguments, the getters, equals, hashCode and toString.
 */
package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionOutputFragmentToUploadFragment implements NavDirections {
    /**
     * Raw, public map; values are cast on each read. The constructor always inserts both keys,
     * including a null error.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Rejects a null document with IllegalArgumentException; a null throwable is accepted and
     * stored.
     */
    public ActionOutputFragmentToUploadFragment(Document document, Throwable throwable) {
        if (document == null) {
            throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
        } else {
            arguments.put("document", document);
            arguments.put("error", throwable);
        }
    }

    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (arguments.containsKey("document")) {
            Document document = (Document) arguments.get("document");
            // The branch depends on whether the Document class implements Parcelable. A null value
            // is written as a null Parcelable entry.
            if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
                __outArguments.putParcelable("document", Parcelable.class.cast(document));
            } else if (Serializable.class.isAssignableFrom(Document.class)) {
                __outArguments.putSerializable("document", Serializable.class.cast(document));
            } else {
                throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        if (arguments.containsKey("error")) {
            Throwable throwable = (Throwable) arguments.get("error");
            // Throwable is Serializable, not Parcelable, so a non-null error is stored with
            // putSerializable and a null error with putParcelable.
            if (Parcelable.class.isAssignableFrom(Throwable.class) || throwable == null) {
                __outArguments.putParcelable("error", Parcelable.class.cast(throwable));
            } else if (Serializable.class.isAssignableFrom(Throwable.class)) {
                __outArguments.putSerializable("error", Serializable.class.cast(throwable));
            } else {
                throw new UnsupportedOperationException(Throwable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        return __outArguments;
    }

    public Document getDocument() {
        return (Document) arguments.get("document");
    }

    public Throwable getError() {
        return (Throwable) arguments.get("error");
    }

    public int getActionId() {
        return R.id.action_output_fragment_to_upload_fragment;
    }

    /**
     * Checks key presence before value for each key, with null-safe comparison of the values.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && this.getClass() == object.getClass()) {
                ActionOutputFragmentToUploadFragment that = (ActionOutputFragmentToUploadFragment) object;
                if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
                    return false;
                } else if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
                    return false;
                } else if (arguments.containsKey("error") != that.arguments.containsKey("error")) {
                    return false;
                } else {
                    return getError() != null ? getError().equals(that.getError()) : that.getError() == null;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * With document hash d and a null error, the result is 31*(31+d) + 0, then times 31 plus the
     * action id. This equals 961*31 + 31*31*d + actionId, with int overflow wrapping.
     */
    public int hashCode() {
        int __result = 1;
        __result = 31 * __result + (getDocument() != null ? getDocument().hashCode() : 0);
        __result = 31 * __result + (getError() != null ? getError().hashCode() : 0);
        __result = 31 * __result + R.id.action_output_fragment_to_upload_fragment;
        return __result;
    }

    /**
     * Reports the action id and both values; nulls print as "null".
     */
    public String toString() {
        return "ActionOutputFragmentToUploadFragment(actionId=" + R.id.action_output_fragment_to_upload_fragment + "){" +
                "document=" + getDocument() +
                ", error=" + getError() +
                "}";
    }
}

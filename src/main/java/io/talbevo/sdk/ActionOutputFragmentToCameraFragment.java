/*
 * Describes one navigation action as a NavDirections object whose action id is
 * R.id.action_output_fragment_to_camera_fragment. It carries a required Document, an optional
 * Throwable and two optional Boolean flags. The constructor stores all four in the public
 * arguments map under fixed string keys. getArguments copies them into a Bundle, and the getters
 * read them back. equals, hashCode and toString all work from the same four keys plus the action
 * id, so the key strings must match in every method.
 */
package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionOutputFragmentToCameraFragment implements NavDirections {
    /**
     * Raw, public and mutable map, so every read casts its value. A wrong type put here from
     * outside would fail with a ClassCastException in the getters and getArguments. The
     * constructor puts all four keys, even when a value is null, so containsKey is true for each
     * key on a freshly built instance.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Only document is checked for null; null throwable or flag values are still stored as present
     * keys.
     */
    public ActionOutputFragmentToCameraFragment(Document document, Throwable throwable, Boolean allowNonPhysicalDocuments, Boolean disableTamperingRejection) {
        if (document == null) {
            throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
        } else {
            arguments.put("document", document);
            arguments.put("error", throwable);
            arguments.put("allowNonPhysicalDocuments", allowNonPhysicalDocuments);
            arguments.put("disableTamperingRejection", disableTamperingRejection);
        }
    }

    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (arguments.containsKey("document")) {
            Document document = (Document) arguments.get("document");
            // The check is on the declared class, not the instance. Whether Document implements
            // Parcelable decides the branch. A null value takes the putParcelable branch and is
            // written as a null entry.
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
            // Throwable is Serializable but not Parcelable. A non-null error therefore goes
            // through putSerializable, while a null error is written with putParcelable as null.
            if (Parcelable.class.isAssignableFrom(Throwable.class) || throwable == null) {
                __outArguments.putParcelable("error", Parcelable.class.cast(throwable));
            } else if (Serializable.class.isAssignableFrom(Throwable.class)) {
                __outArguments.putSerializable("error", Serializable.class.cast(throwable));
            } else {
                throw new UnsupportedOperationException(Throwable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        if (arguments.containsKey("allowNonPhysicalDocuments")) {
            Boolean allowNonPhysicalDocuments = (Boolean) arguments.get("allowNonPhysicalDocuments");
            // Boolean is Serializable but not Parcelable. For example, true is stored with
            // putSerializable("allowNonPhysicalDocuments", Boolean.TRUE), and null falls into the
            // putParcelable branch as a null entry.
            if (Parcelable.class.isAssignableFrom(Boolean.class) || allowNonPhysicalDocuments == null) {
                __outArguments.putParcelable("allowNonPhysicalDocuments", Parcelable.class.cast(allowNonPhysicalDocuments));
            } else if (Serializable.class.isAssignableFrom(Boolean.class)) {
                __outArguments.putSerializable("allowNonPhysicalDocuments", Serializable.class.cast(allowNonPhysicalDocuments));
            } else {
                throw new UnsupportedOperationException(Boolean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        if (arguments.containsKey("disableTamperingRejection")) {
            Boolean disableTamperingRejection = (Boolean) arguments.get("disableTamperingRejection");
            // Same branch choice as allowNonPhysicalDocuments, applied to the second flag.
            if (Parcelable.class.isAssignableFrom(Boolean.class) || disableTamperingRejection == null) {
                __outArguments.putParcelable("disableTamperingRejection", Parcelable.class.cast(disableTamperingRejection));
            } else if (Serializable.class.isAssignableFrom(Boolean.class)) {
                __outArguments.putSerializable("disableTamperingRejection", Serializable.class.cast(disableTamperingRejection));
            } else {
                throw new UnsupportedOperationException(Boolean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        return __outArguments;
    }

    /**
     * Returns null both when the key is absent and when it is present with a null value.
     */
    public Document getDocument() {
        return (Document) arguments.get("document");
    }

    public Throwable getError() {
        return (Throwable) arguments.get("error");
    }

    public Boolean getAllowNonPhysicalDocuments() {
        return (Boolean) arguments.get("allowNonPhysicalDocuments");
    }

    public Boolean getDisableTamperingRejection() {
        return (Boolean) arguments.get("disableTamperingRejection");
    }

    public int getActionId() {
        return R.id.action_output_fragment_to_camera_fragment;
    }

    /**
     * Compares key presence and then value for each key in turn, using null-safe equals. An
     * instance missing a key is therefore unequal to one holding that key with null.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && this.getClass() == object.getClass()) {
                ActionOutputFragmentToCameraFragment that = (ActionOutputFragmentToCameraFragment) object;
                if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
                    return false;
                } else if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
                    return false;
                } else if (arguments.containsKey("error") != that.arguments.containsKey("error")) {
                    return false;
                } else if (getError() != null ? !getError().equals(that.getError()) : that.getError() != null) {
                    return false;
                } else if (arguments.containsKey("allowNonPhysicalDocuments") != that.arguments.containsKey("allowNonPhysicalDocuments")) {
                    return false;
                } else if (getAllowNonPhysicalDocuments() != null ? !getAllowNonPhysicalDocuments().equals(that.getAllowNonPhysicalDocuments()) : that.getAllowNonPhysicalDocuments() != null) {
                    return false;
                } else if (arguments.containsKey("disableTamperingRejection") != that.arguments.containsKey("disableTamperingRejection")) {
                    return false;
                } else {
                    return getDisableTamperingRejection() != null ? getDisableTamperingRejection().equals(that.getDisableTamperingRejection()) : that.getDisableTamperingRejection() == null;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Starts at 1 and, for each value, multiplies by 31 and adds that value's hash (0 for null),
     * then folds in the action id last. If every value were null this gives 28629151 plus the
     * action id. Key presence is not hashed, which still agrees with equals because equal objects
     * have equal values. Int overflow wraps silently.
     */
    public int hashCode() {
        int __result = 1;
        __result = 31 * __result + (getDocument() != null ? getDocument().hashCode() : 0);
        __result = 31 * __result + (getError() != null ? getError().hashCode() : 0);
        __result = 31 * __result + (getAllowNonPhysicalDocuments() != null ? getAllowNonPhysicalDocuments().hashCode() : 0);
        __result = 31 * __result + (getDisableTamperingRejection() != null ? getDisableTamperingRejection().hashCode() : 0);
        __result = 31 * __result + R.id.action_output_fragment_to_camera_fragment;
        return __result;
    }

    /**
     * Null values print as "null", and the error prints through its own toString.
     */
    public String toString() {
        return "ActionOutputFragmentToCameraFragment(actionId=" + R.id.action_output_fragment_to_camera_fragment + "){" +
                "document=" + getDocument() +
                ", error=" + getError() +
                ", allowNonPhysicalDocuments=" + getAllowNonPhysicalDocuments() +
                ", disableTamperingRejection=" + getDisableTamperingRejection() +
                "}";
    }
}

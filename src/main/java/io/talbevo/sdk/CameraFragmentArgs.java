/*
 * Holds the four navigation arguments of a camera screen in a string-keyed map, built from a
 * Bundle by fromBundle and read back through typed getters. fromBundle requires every key to be
 * present and rejects a null document, while error and the two flags may be stored as null.
 * equals, hashCode and toString all read through the getters, so they see the same four keys. The
 * getters return null for a key never stored, and their casts rely on fromBundle having put the
 * matching type under each key.
 */
package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class CameraFragmentArgs implements NavArgs {

    /**
     * Raw map from argument name to value; it is public and mutable, so anything put here skips
     * the checks in fromBundle yet is still seen by the getters, equals and hashCode.
     */
    public final HashMap arguments = new HashMap();

    public final Throwable getError() {
        return (Throwable) this.arguments.get("error");
    }

    /**
     * Returns a boxed Boolean that can be null when the bundle held the key with a null value;
     * unboxing it directly would throw NullPointerException.
     */
    public Boolean getDisableTamperingRejection() {
        return (Boolean) arguments.get("disableTamperingRejection");
    }

    public Boolean getAllowNonPhysicalDocuments() {
        return (Boolean) arguments.get("allowNonPhysicalDocuments");
    }

    public CameraFragmentArgs() {
    }

    /**
     * Checks the keys in a fixed order: document, error, allowNonPhysicalDocuments, then
     * disableTamperingRejection. The first missing key throws IllegalArgumentException, so a
     * bundle lacking both error and a flag reports only error.
     */
    @SuppressWarnings("unchecked")
    public static CameraFragmentArgs fromBundle(Bundle bundle) {
        CameraFragmentArgs cameraFragmentArgs = new CameraFragmentArgs();
        // Sets the bundle's class loader so that bundle.get can rebuild values of this library's
        // own classes, such as Document, while unmarshalling.
        bundle.setClassLoader(CameraFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("document")) {
            Document document;
            // This guard, repeated for each argument, tests the declared class rather than the
            // stored value, so it passes or fails the same way on every call.
            if (!Parcelable.class.isAssignableFrom(Document.class) && !Serializable.class
                    .isAssignableFrom(Document.class)) {
                throw new UnsupportedOperationException(Document.class
                        .getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                document = (Document) bundle.get("document");
            }
            // Only document is null-checked; the other three keys accept a stored null.
            if (document == null) {
                throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
            }
            cameraFragmentArgs.arguments.put("document", document);
        } else {
            throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("error")) {
            Throwable error;
            if (!Parcelable.class.isAssignableFrom(Throwable.class) && !Serializable.class
                    .isAssignableFrom(Throwable.class)) {
                throw new UnsupportedOperationException(Throwable.class
                        .getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A value of another type under this key makes this cast throw ClassCastException.
                error = (Throwable) bundle.get("error");
            }
            cameraFragmentArgs.arguments.put("error", error);
        } else {
            throw new IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("allowNonPhysicalDocuments")) {
            Boolean allowNonPhysicalDocuments;
            if (!Parcelable.class.isAssignableFrom(Boolean.class) && !Serializable.class
                    .isAssignableFrom(Boolean.class)) {
                throw new UnsupportedOperationException(Boolean.class
                        .getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                allowNonPhysicalDocuments = (Boolean) bundle.get("allowNonPhysicalDocuments");
            }
            cameraFragmentArgs.arguments.put("allowNonPhysicalDocuments", allowNonPhysicalDocuments);
        } else {
            throw new IllegalArgumentException("Required argument \"allowNonPhysicalDocuments\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("disableTamperingRejection")) {
            Boolean disableTamperingRejection;
            if (!Parcelable.class.isAssignableFrom(Boolean.class) && !Serializable.class.isAssignableFrom(Boolean.class)) {
                throw new UnsupportedOperationException(Boolean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                disableTamperingRejection = (Boolean) bundle.get("disableTamperingRejection");
            }

            cameraFragmentArgs.arguments.put("disableTamperingRejection", disableTamperingRejection);
        } else {
            throw new IllegalArgumentException("Required argument \"disableTamperingRejection\" is missing and does not have an android:defaultValue");
        }
        return cameraFragmentArgs;
    }

    public final Document getDocument() {
        return (Document) this.arguments.get("document");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && CameraFragmentArgs.class == object.getClass()) {
            CameraFragmentArgs cameraFragmentArgs = (CameraFragmentArgs) object;
            // Comparing key presence apart from the value tells an absent key from a key mapped to
            // null, which the getters cannot do since both read as null.
            if (this.arguments.containsKey("document") != cameraFragmentArgs.arguments.containsKey("document")) {
                return false;
            }
            if (this.getDocument() != null ? !this.getDocument().equals(cameraFragmentArgs.getDocument()) : cameraFragmentArgs.getDocument() != null) {
                return false;
            }
            if (this.arguments.containsKey("error") != cameraFragmentArgs.arguments.containsKey("error")) {
                return false;
            }
            if (this.getError() != null ? !this.getError().equals(cameraFragmentArgs.getError()) : cameraFragmentArgs.getError() != null) {
                return false;
            }
            if (this.arguments.containsKey("allowNonPhysicalDocuments") != cameraFragmentArgs.arguments.containsKey("allowNonPhysicalDocuments")) {
                return false;
            }
            if (this.getAllowNonPhysicalDocuments() != null ? !this.getAllowNonPhysicalDocuments().equals(cameraFragmentArgs.getAllowNonPhysicalDocuments()) : cameraFragmentArgs.getAllowNonPhysicalDocuments() != null) {
                return false;
            }
            if (this.arguments.containsKey("disableTamperingRejection") != cameraFragmentArgs.arguments.containsKey("disableTamperingRejection")) {
                return false;
            }
            if (this.getDisableTamperingRejection() != null ? !this.getDisableTamperingRejection().equals(cameraFragmentArgs.getDisableTamperingRejection()) : cameraFragmentArgs.getDisableTamperingRejection() != null) {
                return false;
            }
            return true;

        }
        return false;
    }

    public int hashCode() {
        int result = 1;
        int prime = 31;

        // Folds the four values with multiplier 31, counting null as 0; with all four null the
        // steps give 31, 961, 29791 and finally 923521.
        result = result * prime + (this.getDocument() != null ? this.getDocument().hashCode() : 0);
        result = result * prime + (this.getError() != null ? this.getError().hashCode() : 0);
        result = result * prime + (this.getAllowNonPhysicalDocuments() != null ? this.getAllowNonPhysicalDocuments().hashCode() : 0);
        result = result * prime + (this.getDisableTamperingRejection() != null ? this.getDisableTamperingRejection().hashCode() : 0);
        return result;
    }

    /**
     * Each value is rendered with its own toString, so a null argument shows as the text null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CameraFragmentArgs{");
        builder.append("document=").append(this.getDocument());
        builder.append(", error=").append(this.getError());
        builder.append(", allowNonPhysicalDocuments=").append(this.getAllowNonPhysicalDocuments());
        builder.append(", disableTamperingRejection=").append(this.getDisableTamperingRejection());
        builder.append("}");
        return builder.toString();
    }
}

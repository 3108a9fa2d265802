package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class ScannerHelpFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Builds args from a Bundle; "document" is required and non-null, or an
     * IllegalArgumentException is thrown.
     */
    public static ScannerHelpFragmentArgs fromBundle(Bundle bundle) {
        ScannerHelpFragmentArgs __result = new ScannerHelpFragmentArgs();
        // The class loader must be set before reading so the Document value can be unmarshalled.
        bundle.setClassLoader(ScannerHelpFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("document")) {
            // Document must be Parcelable or Serializable to be read from a Bundle at all.
            if (!Parcelable.class.isAssignableFrom(Document.class) && !Serializable.class.isAssignableFrom(Document.class)) {
                throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                Document document = (Document) bundle.get("document");
                if (document == null) {
                    throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("document", ((Object) document));
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public Document getDocument() {
        return (Document) arguments.get("document");
    }

    /**
     * Two args are equal when both have or both lack "document" and the documents are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ScannerHelpFragmentArgs that = (ScannerHelpFragmentArgs) object;
        {
            if (this.arguments.containsKey("document") != that.arguments.containsKey("document")) {
                return false;
            }
            if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash uses only the document, matching equals.
        int result = 1;
        result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ScannerHelpFragmentArgs{" +
                "document=" + getDocument() +
                "}";
    }
}

/*
 * Carries one required navigation argument, a Scan, in a string-keyed map. fromBundle copies it
 * out of a Bundle and rejects a missing key or a null value, so an instance built that way holds a
 * non-null scan. equals, hashCode and toString read it through getScan.
 */
package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.scanner.domain.model.Scan;

import java.io.Serializable;
import java.util.HashMap;

public final class OutputFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    public OutputFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static OutputFragmentArgs fromBundle(Bundle bundle) {
        OutputFragmentArgs outputFragmentArgs = new OutputFragmentArgs();
        bundle.setClassLoader(OutputFragmentArgs.class.getClassLoader());
        // Returning inside this branch means the final throw is reached only when the key is
        // absent; a key present with null throws from the null check instead.
        if (bundle.containsKey("scan")) {
            Scan scan;
            if (!Parcelable.class.isAssignableFrom(Scan.class) && !Serializable.class
                    .isAssignableFrom(Scan.class)) {
                throw new UnsupportedOperationException(Scan.class
                        .getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                scan = (Scan) bundle.get("scan");
            }
            if (scan == null) {
                throw new IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.");
            }
            outputFragmentArgs.arguments.put("scan", scan);
            return outputFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"scan\" is missing and does not have an android:defaultValue");
    }

    public final Scan getScan() {
        return (Scan) this.arguments.get("scan");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && OutputFragmentArgs.class == object.getClass()) {
            OutputFragmentArgs outputFragmentArgs = (OutputFragmentArgs) object;
            // Key presence is compared first, so an instance from the no-argument constructor,
            // with an empty map, never equals one holding the key.
            if (this.arguments.containsKey("scan") != outputFragmentArgs.arguments.containsKey("scan")) {
                return false;
            }
            if (this.getScan() != null ? !this.getScan().equals(outputFragmentArgs.getScan()) : outputFragmentArgs.getScan() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Folds the scan hash with multiplier 31: a null scan gives 31, otherwise 31 plus the scan's
     * hashCode.
     */
    public int hashCode() {

        int result = 1;
        int prime = 31;
        result = result * prime + (this.getScan() != null ? this.getScan().hashCode() : 0);
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OutputFragmentArgs{");
        builder.append("scan=").append(this.getScan());
        builder.append("}");
        return builder.toString();
    }
}

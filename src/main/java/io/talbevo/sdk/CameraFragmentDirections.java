/*
 * Groups the navigation actions available from one screen. Two static factories return
 * argument-free ActionOnlyNavDirections for fixed action ids. The nested ActionCameraToOutput
 * carries one required Scan through its public arguments map into a Bundle, and uses the same map
 * for its equals, hashCode and toString.
 */
package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import io.talbevo.sdk.scanner.domain.model.Scan;

import java.io.Serializable;
import java.util.HashMap;

public final class CameraFragmentDirections {
    /**
     * Creates a new instance on each call; it carries only the action id and an empty argument
     * set.
     */
    public static ActionOnlyNavDirections cameraToProgressDialog() {
        return new ActionOnlyNavDirections(R.id.action_camera_to_progress_dialog);
    }

    public static ActionOnlyNavDirections cameraToPermissions() {
        return new ActionOnlyNavDirections(R.id.action_camera_to_permissions);
    }

    /**
     * The "scan" key is shared by the constructor, getArguments, getScan and equals.
     */
    public static final class ActionCameraToOutput implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * A null scan throws IllegalArgumentException, so instances built here always hold a
         * non-null value.
         */
        public ActionCameraToOutput(Scan scan) {
            if (scan == null) {
                throw new IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("scan", scan);
            }
        }

        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (arguments.containsKey("scan")) {
                Scan scan = (Scan) arguments.get("scan");
                // Which branch runs depends on whether the Scan class implements Parcelable or
                // Serializable. If it is neither and the value is non-null, an
                // UnsupportedOperationException is thrown when the Bundle is built.
                if (Parcelable.class.isAssignableFrom(Scan.class) || scan == null) {
                    __outArguments.putParcelable("scan", Parcelable.class.cast(scan));
                } else if (Serializable.class.isAssignableFrom(Scan.class)) {
                    __outArguments.putSerializable("scan", Serializable.class.cast(scan));
                } else {
                    throw new UnsupportedOperationException(Scan.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }

            return __outArguments;
        }

        public Scan getScan() {
            return (Scan) arguments.get("scan");
        }

        public int getActionId() {
            return R.id.action_camera_to_output;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (object != null && this.getClass() == object.getClass()) {
                    ActionCameraToOutput that = (ActionCameraToOutput) object;
                    if (arguments.containsKey("scan") != that.arguments.containsKey("scan")) {
                        return false;
                    } else {
                        // Equal only when both hold the key and their scans are equal, or both
                        // hold null.
                        return getScan() != null ? getScan().equals(that.getScan()) : that.getScan() == null;
                    }
                } else {
                    return false;
                }
            }
        }

        /**
         * With scan hash h this gives 31*(31+h) + actionId, that is 961 + 31h + actionId, wrapping
         * on int overflow.
         */
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getScan() != null ? getScan().hashCode() : 0);
            __result = 31 * __result + R.id.action_camera_to_output;
            return __result;
        }

        public String toString() {
            return "ActionCameraToOutput(actionId=" + R.id.action_camera_to_output + "){" +
                    "scan=" + getScan() +
                    "}";
        }
    }
}

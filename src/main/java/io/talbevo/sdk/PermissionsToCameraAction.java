/*
 * Navigation action that carries a document and two optional flags to the camera destination. The
 * constructor fills a map under four fixed keys, and the getters cast the values back out.
 * getArguments copies each present key into a Bundle, choosing parcelable or serializable storage
 * from the declared type. equals, hashCode and toString all read through the same getters, so
 * actions with the same four values are equal and hash alike.
 */
package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class PermissionsToCameraAction implements NavDirections {
  /**
   * Raw map keyed by the four argument names; it is public, so entries can be changed after
   * construction, and the getters then cast whatever is stored.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Only document is checked; the two Boolean flags may be null and are stored as given.
   */
  public PermissionsToCameraAction(Document document, Boolean allowNonPhysicalDocuments, Boolean disableTamperingRejection) {
    if (document == null) {
      throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
    } else {
      this.arguments.put("document", document);
      // error is put here with a null value, so its key is present and getArguments writes a null
      // entry for it.
      this.arguments.put("error", null);
      this.arguments.put("allowNonPhysicalDocuments", allowNonPhysicalDocuments);
      this.arguments.put("disableTamperingRejection", disableTamperingRejection);
    }
  }

  public Document getDocument() {
    return (Document)this.arguments.get("document");
  }

  /**
   * Returns null unless the map was changed after construction.
   */
  public Throwable getError() {
    return (Throwable)this.arguments.get("error");
  }

  public Boolean getAllowNonPhysicalDocuments() {
    return (Boolean)this.arguments.get("allowNonPhysicalDocuments");
  }

  public Boolean getDisableTamperingRejection() {
    return (Boolean)this.arguments.get("disableTamperingRejection");
  }

  @Override
  public int getActionId() {
    // The same id is folded into hashCode and printed by toString.
    return R.id.action_permissions_to_camera;
  }

  @Override
  public Bundle getArguments() {
    // Each key is written only if present in the map. The type check is on the declared class, so
    // null values take the putParcelable branch, where casting null succeeds and stores null.
    Bundle bundle = new Bundle();
    if (this.arguments.containsKey("document")) {
      Document document = (Document)this.arguments.get("document");
      if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
        bundle.putParcelable("document", (Parcelable)Parcelable.class.cast(document));
      } else {
        if (!Serializable.class.isAssignableFrom(Document.class)) {
          // Fails at call time, not at compile time, if Document implements neither interface.
          throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        bundle.putSerializable("document", (Serializable)Serializable.class.cast(document));
      }
    }

    if (this.arguments.containsKey("error")) {
      Throwable error = (Throwable)this.arguments.get("error");
      // Throwable is not Parcelable, so a non-null error takes the serializable branch; Throwable
      // implements Serializable, so the throw below is not reached for it.
      if (Parcelable.class.isAssignableFrom(Throwable.class) || error == null) {
        bundle.putParcelable("error", (Parcelable)Parcelable.class.cast(error));
      } else {
        if (!Serializable.class.isAssignableFrom(Throwable.class)) {
          throw new UnsupportedOperationException(Throwable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        bundle.putSerializable("error", (Serializable)Serializable.class.cast(error));
      }
    }

    if (this.arguments.containsKey("allowNonPhysicalDocuments")) {
      Boolean allowNonPhysicalDocuments = (Boolean)this.arguments.get("allowNonPhysicalDocuments");
      // Boolean is not Parcelable but is Serializable, so a non-null flag is stored with
      // putSerializable.
      if (Parcelable.class.isAssignableFrom(Boolean.class) || allowNonPhysicalDocuments == null) {
        bundle.putParcelable("allowNonPhysicalDocuments", (Parcelable)Parcelable.class.cast(allowNonPhysicalDocuments));
      } else {
        if (!Serializable.class.isAssignableFrom(Boolean.class)) {
          throw new UnsupportedOperationException(Boolean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        bundle.putSerializable("allowNonPhysicalDocuments", (Serializable)Serializable.class.cast(allowNonPhysicalDocuments));
      }
    }

    if (this.arguments.containsKey("disableTamperingRejection")) {
      Boolean disableTamperingRejection = (Boolean)this.arguments.get("disableTamperingRejection");
      if (Parcelable.class.isAssignableFrom(Boolean.class) || disableTamperingRejection == null) {
        bundle.putParcelable("disableTamperingRejection", (Parcelable)Parcelable.class.cast(disableTamperingRejection));
      } else {
        if (!Serializable.class.isAssignableFrom(Boolean.class)) {
          throw new UnsupportedOperationException(Boolean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        bundle.putSerializable("disableTamperingRejection", (Serializable)Serializable.class.cast(disableTamperingRejection));
      }
    }

    return bundle;
  }

  @Override
  public boolean equals(Object other) {
    
    if(this == other) {
      return true;
    } else if(other!= null && this.getClass() == other.getClass()) {
      PermissionsToCameraAction that = (PermissionsToCameraAction)other;
      // Key presence is compared before values, so an entry removed from one map makes the actions
      // unequal even when both getters return null.
      if(this.arguments.containsKey("document") != that.arguments.containsKey("document")) {
        return false;
      } else if(this.getDocument() != null?!this.getDocument().equals(that.getDocument()):that.getDocument() != null) {
        return false;
      } else if(this.arguments.containsKey("error") != that.arguments.containsKey("error")) {
        return false;
      } else if(this.getError() != null?!this.getError().equals(that.getError()):that.getError() != null) {
        return false;
      } else if(this.arguments.containsKey("allowNonPhysicalDocuments") != that.arguments.containsKey("allowNonPhysicalDocuments")) {
        return false;
      } else if(this.getAllowNonPhysicalDocuments() != null?!this.getAllowNonPhysicalDocuments().equals(that.getAllowNonPhysicalDocuments()):that.getAllowNonPhysicalDocuments() != null) {
        return false;
      } else if(this.arguments.containsKey("disableTamperingRejection") != that.arguments.containsKey("disableTamperingRejection")) {
        return false;
      } else if(this.getDisableTamperingRejection() != null?!this.getDisableTamperingRejection().equals(that.getDisableTamperingRejection()):that.getDisableTamperingRejection() != null) {
        return false;
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Folds the four values and the action id with factor 31, null counting as 0, with int
    // overflow wrapping: with all four null the result before the id is 923521, and the final
    // value is 923521 * 31 + id.
    int result = 1;
    result = result * 31 + (this.getDocument() != null?this.getDocument().hashCode():0);
    result = result * 31 + (this.getError() != null?this.getError().hashCode():0);
    result = result * 31 + (this.getAllowNonPhysicalDocuments() != null?this.getAllowNonPhysicalDocuments().hashCode():0);
    result = result * 31 + (this.getDisableTamperingRejection() != null?this.getDisableTamperingRejection().hashCode():0);
    result = result * 31 + R.id.action_permissions_to_camera;
    return result;
  }

  @Override
  public String toString(){
    // Uses the getters, so a missing key prints as null.
    return "ActionPermissionsToCamera(actionId=" + R.id.action_permissions_to_camera + "){document=" + this.getDocument() + ", error=" + this.getError() + ", allowNonPhysicalDocuments=" + this.getAllowNonPhysicalDocuments() + ", disableTamperingRejection=" + this.getDisableTamperingRejection() + "}";
  }
}

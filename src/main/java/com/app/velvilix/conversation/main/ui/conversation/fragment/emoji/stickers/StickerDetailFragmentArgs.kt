/*
 * Carries one required StickerDetail value between navigation destinations under the key
 * "stickerDetail", converting it to and from a Bundle or a SavedStateHandle. The write methods
 * test the StickerDetail class at runtime and store it as Parcelable first, then Serializable. The
 * read methods accept either form, so a value written by toBundle or toSavedStateHandle reads back
 * through the matching companion method. A missing key or a null value makes both readers throw
 * instead of building an instance.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import java.io.Serializable

data class StickerDetailFragmentArgs(
    val stickerDetail: StickerDetail,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is always stored as
    // Parcelable. The test is on the declared class, not on the instance.
    if (Parcelable::class.java.isAssignableFrom(StickerDetail::class.java)) {
      result.putParcelable("stickerDetail", this.stickerDetail as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StickerDetail::class.java)) {
      result.putSerializable("stickerDetail", this.stickerDetail as Serializable)
    } else {
      // Reached only when StickerDetail implements neither interface, in which case every call
      // throws.
      throw UnsupportedOperationException(StickerDetail::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(StickerDetail::class.java)) {
      result.set("stickerDetail", this.stickerDetail as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StickerDetail::class.java)) {
      result.set("stickerDetail", this.stickerDetail as Serializable)
    } else {
      throw UnsupportedOperationException(StickerDetail::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StickerDetailFragmentArgs {
      // Sets the Bundle's class loader so a parcelled StickerDetail can be rebuilt with this app's
      // classes.
      bundle.setClassLoader(StickerDetailFragmentArgs::class.java.classLoader)
      val __stickerDetail : StickerDetail?
      if (bundle.containsKey("stickerDetail")) {
        if (Parcelable::class.java.isAssignableFrom(StickerDetail::class.java) ||
            Serializable::class.java.isAssignableFrom(StickerDetail::class.java)) {
          // Casting to the nullable type lets a stored null reach the explicit check below instead
          // of failing in the cast.
          __stickerDetail = bundle.get("stickerDetail") as StickerDetail?
        } else {
          throw UnsupportedOperationException(StickerDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing one, keeping the
        // non-null property valid.
        if (__stickerDetail == null) {
          throw IllegalArgumentException("Argument \"stickerDetail\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so an absent key is an error rather than a fallback value.
        throw IllegalArgumentException("Required argument \"stickerDetail\" is missing and does not have an android:defaultValue")
      }
      return StickerDetailFragmentArgs(__stickerDetail)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StickerDetailFragmentArgs {
      val __stickerDetail : StickerDetail?
      if (savedStateHandle.contains("stickerDetail")) {
        if (Parcelable::class.java.isAssignableFrom(StickerDetail::class.java) ||
            Serializable::class.java.isAssignableFrom(StickerDetail::class.java)) {
          __stickerDetail = savedStateHandle.get<StickerDetail?>("stickerDetail")
        } else {
          throw UnsupportedOperationException(StickerDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Mirrors fromBundle: a null stored under the key throws rather than producing an
        // instance.
        if (__stickerDetail == null) {
          throw IllegalArgumentException("Argument \"stickerDetail\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stickerDetail\" is missing and does not have an android:defaultValue")
      }
      return StickerDetailFragmentArgs(__stickerDetail)
    }
  }
}

/*
 * Moves the one sticker pack argument of the sticker market details page between Android Bundles
 * and SavedStateHandles. The two writers store the pack under the "stickerPack" key and the two
 * readers look it up under that same key, so the string must match in all four methods. Each
 * method picks Parcelable first, then Serializable, and throws UnsupportedOperationException if
 * StickersPack is neither. The readers also throw IllegalArgumentException when the key is missing
 * or holds null.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velvilix.data.local.entity.stickers.StickersPack
import java.io.Serializable

data class StickerMarketDetailsArgs(
    val stickerPack: StickersPack
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // The test is on the StickersPack class, not on the instance, so every call takes the same
        // branch; a type that is both Parcelable and Serializable is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(StickersPack::class.java)) {
            __result.putParcelable("stickerPack", this.stickerPack as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StickersPack::class.java)) {
            __result.putSerializable("stickerPack", this.stickerPack as Serializable)
        } else {
            throw UnsupportedOperationException(StickersPack::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(StickersPack::class.java)) {
            // The same type test as toBundle applies, but the value goes into the handle's
            // key-value map instead of a Bundle entry.
            __result.set("stickerPack", this.stickerPack as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StickersPack::class.java)) {
            __result.set("stickerPack", this.stickerPack as Serializable)
        } else {
            throw UnsupportedOperationException(StickersPack::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StickerMarketDetailsArgs {
            // Setting the class loader before any read lets the Bundle find the StickersPack class
            // when it unparcels the stored value.
            bundle.classLoader = StickerMarketDetailsArgs::class.java.classLoader
            val __stickerPack : StickersPack?
            if (bundle.containsKey("stickerPack")) {
                if (Parcelable::class.java.isAssignableFrom(StickersPack::class.java) ||
                            Serializable::class.java.isAssignableFrom(StickersPack::class.java)) {
                    // The cast targets a nullable type, so a stored null gets through and is
                    // rejected by the explicit check below; a value of some other type throws
                    // ClassCastException here.
                    __stickerPack = bundle.get("stickerPack") as StickersPack?
                } else {
                    throw UnsupportedOperationException(StickersPack::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__stickerPack == null) {
                    throw IllegalArgumentException("Argument \"stickerPack\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so every caller must supply the pack before
                // navigating here.
                throw IllegalArgumentException("Required argument \"stickerPack\" is missing and does not have an android:defaultValue")
            }
            return StickerMarketDetailsArgs(__stickerPack)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StickerMarketDetailsArgs {
            val __stickerPack : StickersPack?
            if (savedStateHandle.contains("stickerPack")) {
                if (Parcelable::class.java.isAssignableFrom(StickersPack::class.java) ||
                            Serializable::class.java.isAssignableFrom(StickersPack::class.java)) {
                    __stickerPack = savedStateHandle.get<StickersPack?>("stickerPack")
                } else {
                    throw UnsupportedOperationException(StickersPack::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__stickerPack == null) {
                    throw IllegalArgumentException("Argument \"stickerPack\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stickerPack\" is missing and does not have an android:defaultValue")
            }
            return StickerMarketDetailsArgs(__stickerPack)
        }
    }
}

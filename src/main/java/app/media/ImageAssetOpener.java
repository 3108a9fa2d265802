/*
 * Opens an image stream for a content URI, asking the provider for any image MIME type with the
 * given options.
 */
package app.media;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class ImageAssetOpener {
    public static AssetFileDescriptor openImageAsset(ContentResolver resolver, Uri uri, Bundle opts)
            throws FileNotFoundException {
        // With no cancellation signal the open can't be cancelled. A provider that can't supply an
        // image throws FileNotFoundException.
        return resolver.openTypedAssetFile(uri, "image/*", opts, null);
    }
}

/*
 * Records transcoders by source and target class and answers which target classes can be produced
 * from a data class for a requested resource class.
 */
package app.transcode2;

import java.util.ArrayList;

public final class TranscoderRegistry {
    /**
     * Entries are scanned in insertion order, which sets the order of classes returned.
     */
    public final ArrayList<Entry<?, ?>> entries = new ArrayList<>();

    public static final class Entry<Z, R> {

        public final Class<Z> dataClass;

        public final Class<R> transcodedClass;

        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> dataClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }
    }

    @SuppressWarnings("unchecked")
    public final synchronized <Z, R> ArrayList<Class<R>> getTranscodeClasses(
            Class<Z> dataClass, Class<R> resourceClass
    ) {
        ArrayList<Class<R>> result = new ArrayList<>();

        // Example: data Bitmap with resource Object returns [Object] at once, because no
        // transcoding is needed, and entries are not scanned.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }

        for (Entry<?, ?> entry : entries) {

            // An entry matches when it accepts the data class or a supertype of it and its output
            // fits the requested class; the contains check keeps each class once, e.g. two
            // Drawable-to-byte[] entries yield [byte[]].
            if (entry.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(entry.transcodedClass)
                    && !result.contains(entry.transcodedClass)) {

                result.add((Class<R>) entry.transcodedClass);
            }
        }

        return result;
    }
}

/*
 * Resource wrapper that holds a non-null File and returns it unchanged. It reports a fixed size of
 * 1 and has nothing to release on recycle.
 */
package app.files;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

public final class FileResource implements Resource {
    public final File file;

    public FileResource(File file) {
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public final Class<File> getResourceClass() {
        // Returns the runtime class of the held file object.
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }

    @Override
    public final int getSize() {
        // The size is 1 whatever the file's length, so accounting that sums getSize counts each
        // file as one unit.
        return 1;
    }

    @Override
    public final void recycle() {
    }
}

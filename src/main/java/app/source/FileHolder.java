/*
 * Wraps a non-null File as a Glide resource that reports a fixed size of 1 and releases nothing on
 * recycle.
 */
package app.source;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileHolder implements Resource {
    public final Object file;

    public FileHolder(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getResourceClass() {
        // Returns the runtime class of the stored object.
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public void recycle() {

    }

    @Override
    public final int getSize() {
        return 1;
    }
}

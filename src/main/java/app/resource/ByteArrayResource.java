/*
 * Wraps a byte array as a Glide Resource: get returns the same array passed in, getSize reports
 * its length in bytes, and recycle does nothing. A null array is refused at construction with a
 * NullPointerException.
 */
package app.resource;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource {
    public final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        Objects.requireNonNull(bytes, "Argument must not be null");
        this.data = bytes;
    }

    @Override
    public void recycle() {
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public Object get() {
        return this.data;
    }
}

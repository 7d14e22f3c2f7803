package app.resource;

import java.util.Objects;

import n2.v_2;

public class ByteArrayResource implements v_2<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        Objects.requireNonNull(bytes, "Argument must not be null");
        // The array is kept as passed, not copied, so later writes by the caller show through
        // get() and c().
        this.data = bytes;
    }

    @Override
    public void b() {
    }

    @Override
    public int c() {
        return this.data.length;
    }

    @Override
    public Class<byte[]> d() {
        return byte[].class;
    }

    @Override
    public Object get() {
        return this.data;
    }
}

package app.source;

import java.io.File;
import java.util.Objects;

import n2.v_2;

public class FileHolder implements v_2 {
    public final Object file;

    public FileHolder(File file) {
        // Fails fast on null, so get never returns null and d never throws.
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class d() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public void b() {

    }

    @Override
    public final int c() {
        return 1;
    }
}

package splits;

import java.io.File;
import java.util.Set;

/** Stand-in for the split-APK dex installer hook of the app-store delivery library (not served). */
public interface SplitHandler {
    boolean installOptimizedDex(ClassLoader classLoader, File sourceFile, File dexStoreFile, boolean isSideloaded);

    void clearDexFiles(ClassLoader classLoader, Set<File> previousDexFiles);
}

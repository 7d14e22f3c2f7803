package dex;

import java.io.File;
import java.util.Set;

import dexops.DexOperation;

/** Stand-in for the dex installer of the app-store delivery library (not served): installs nothing. */
public class DexPatcher {
    public static boolean installDex(ClassLoader classLoader, File sourceFile, File dexStoreFile, boolean isSideloaded, String extension) {
        return false;
    }

    public static void clearDex(ClassLoader classLoader, Set<File> previousDexFiles, DexOperation operation) {
    }
}

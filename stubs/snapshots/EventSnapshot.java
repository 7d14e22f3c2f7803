package snapshots;

// Stand-in for an obfuscated SDK type (not served): only the members the app calls.
public interface EventSnapshot {
    Object get();
}

package registry;

/** Stand-in for the platform-info version extractor hook of the app's SDK registry (not served). */
public final class ValueComponent {
    public interface Extractor {
        String a(Object value);
    }
}

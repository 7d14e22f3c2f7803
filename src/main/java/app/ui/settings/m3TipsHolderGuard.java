package app.ui.settings;

/**
 * Parameter type of the ResultDispatcher constructor that always throws; nothing builds it.
 */
public final class m3TipsHolderGuard {
}

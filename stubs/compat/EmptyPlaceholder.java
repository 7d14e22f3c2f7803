package compat;

/** Stand-in for the compat utility class whose loading these reads once stood for; the values are never used. */
public class EmptyPlaceholder {
    public static final Object value = new Object();
    public static final Object lock = new Object();
}

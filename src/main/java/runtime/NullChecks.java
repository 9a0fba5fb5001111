/*
 * Provides static guards that throw at once: a NullPointerException naming a null parameter, or an
 * IllegalStateException naming a property that was never set.
 */
package runtime;

/**
 * Checks the listeners run on the values they were handed.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Never returns normally.
     */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("property " + name + " has not been initialized");
    }
}

/*
 * A mutable holder. onCreate sets its flag once, before handing the same instance to both form
 * listeners.
 */
package runtime;

/**
 * Whether the user already answered the form in an earlier month, shared by both form buttons.
 */
public final class DeceptionState {
    public boolean wasDeceptive;
}

package state;

/**
 * State that a ParcelWriter hands on to the children it creates.
 */
public final class WriteState {
}

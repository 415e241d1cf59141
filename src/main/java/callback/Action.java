package callback;

/**
 * Produces a value on demand; each implementation decides what invoke returns.
 */
public interface Action<T> {
    T invoke();
}

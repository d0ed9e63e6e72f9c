package callbacks;

/**
 * A callback that takes nothing and returns nothing, such as "a value changed".
 */
public interface NoArgCallback {
    void invoke();
}

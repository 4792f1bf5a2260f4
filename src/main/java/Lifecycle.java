/**
 * Callbacks for resuming and for destroying an object.
 */
public interface Lifecycle {
    void resume();

    void destroy();
}

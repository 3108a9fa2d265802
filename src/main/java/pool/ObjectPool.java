package pool;

/**
 * A pool of reusable objects: push offers one back and returns false when the pool refuses it, pop
 * takes one out or returns null when the pool is empty.
 */
public interface ObjectPool<T> {
    boolean push(T item);

    T pop();
}

package app.pool.factory;

import android.util.Log;

import android.support.v4.util.Pools;

import java.util.List;

/**
 * Wraps a Pools.Pool so that an acquire which finds nothing stored falls back to the factory.
 */
public final class FactoryPools {

  private static final String TAG = "FactoryPools";

  /**
   * An interface to implement to be used with
   * {@link FactoryPools#createSynchronizedPool(int, Factory)},
   * {@link FactoryPools#createPool(int, Factory)} or
   * {@link FactoryPools#createListPoolWithSize(int)} to create new instances of
   * objects not already in the pool when an object is acquired.
   *
   * @param <T> The type of object that this factory can create instances of.
   */
  public interface Factory<T> {
    T create();
  }

  /**
   * An interface to implement to be used with
   * {@link FactoryPools#createSynchronizedPool(int, Factory)},
   * {@link FactoryPools#createPool(int, Factory)} or
   * {@link FactoryPools#createListPoolWithSize(int)} to reset state and internal data structures
   * for instances of an object before they are returned to the pools.
   *
   * @param <T> The type of object that this factory can reset.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * An interface to optionally implement with
   * {@link FactoryPools#createSynchronizedPool(int, Factory)},
   * {@link FactoryPools#createPool(int, Factory)} or
   * {@link FactoryPools#createListPoolWithSize(int)} to allow the factory defined pools to keep
   * track of whether or not an object they make has been released.
   */
  public interface Poolable {
    /**
     * Must return a non-null handle: acquire and release call setReleased on it without a null
     * check.
     */
    ReleaseHandle getReleaseHandle();
  }

  /**
   * One instance serves every type through an unchecked cast; NoOpResetter takes Object and
   * ignores it, so the cast never fails.
   */
  private static final Resetter<Object> noOpResetter = new NoOpResetter();

  /**
   * Only createListPool uses this; the Poolable creators take their size from the caller.
   */
  static final int DEFAULT_POOL_SIZE = 20;

  /**
   * Creates a synchronized Pool for the given type and Factory.
   *
   * @param maxPoolSize The maximum size of the Pool
   * @param factory     The Factory used to create new Objects when the Pool is empty
   * @param <T>         The type of object the Pool will contain
   */
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int maxPoolSize, Factory<T> factory) {
    // Objects are not cleared on return; only their release flag changes.
    return wrapWithDefaultResetter(new Pools.SynchronizedPool<T>(maxPoolSize), factory);
  }


  /**
   * Creates an unsynchronized Pool for the given type and Factory.
   *
   * @param maxPoolSize The maximum size of the Pool
   * @param factory     The Factory used to create new Objects when the Pool is empty
   * @param <T>         The type of object the Pool will contain
   */
  public static <T extends Poolable> Pools.Pool<T> createPool(int maxPoolSize, Factory<T> factory) {
    return wrapWithDefaultResetter(new Pools.SimplePool<T>(maxPoolSize), factory);
  }

  /**
   * Returns a new Pool for {@link List}s of some type, backed by a pool of the given size.
   * Lists are cleared before they are returned to the pool.
   *
   * @param size The size passed to the underlying pool.
   */
  public static <T> Pools.Pool<List<T>> createListPoolWithSize(int size) {
    // Every list is cleared on return, so contents from the previous user are never seen by the
    // next one.
    return wrapPool(
        new Pools.SimplePool<List<T>>(size),
        new ListFactory(),
        new ListResetter());
  }

  /**
   * Returns a new Pool for {@link List}s of some type, backed by a pool of size
   * {@link #DEFAULT_POOL_SIZE}.
   */
  public static <T> Pools.Pool<List<T>> createListPool() {
    return createListPoolWithSize(DEFAULT_POOL_SIZE);
  }

  private static <T extends Poolable> Pools.Pool<T> wrapWithDefaultResetter(Pools.Pool<T> pool,
      Factory<T> factory) {
    return wrapPool(pool, factory, FactoryPools.<T>defaultResetter());
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> defaultResetter() {
    return (Resetter<T>) noOpResetter;
  }

  private static <T> Pools.Pool<T> wrapPool(Pools.Pool<T> pool,
      Factory<T> factory, Resetter<T> resetter) {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  /**
   * Fills misses from the factory and keeps each Poolable's release flag in step with whether the
   * caller holds it.
   */
  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;

    private final Factory<T> factory;

    private final Resetter<T> resetter;

    FactoryPool(Pools.Pool<T> pool, Factory<T> factory,
                Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      // A null from the wrapped pool means nothing is stored, so a new instance is built instead.
      if (result == null) {
        result = factory.create();
        // The guard skips building the message when verbose logging is off. A null from the
        // factory is returned to the caller unchanged, unless verbose logging is on, where
        // getClass throws.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // The flag is cleared on every acquire, new or reused, so throwIfReleased passes while the
      // caller holds the object.
      if (result instanceof Poolable) {
        ((Poolable) result).getReleaseHandle().setReleased(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // The flag is set before the instance goes back, so use through a stale reference fails in
      // throwIfReleased. It stays set even if pool.release returns false.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getReleaseHandle().setReleased(true);
      }
      // Reset runs before the instance goes back, so it is never stored in its used state. If
      // reset throws, the instance is not returned.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}

package inject;

/** Checks instance for an existing instance following the double-check locking pattern. */
public final class DoubleCheckProvider implements ScopedProvider {
  /**
   * Sentinel for "not created yet": a private object the factory cannot return, so even a null
   * result counts as created.
   */
  public static final Object UNINITIALIZED = new Object();

  /**
   * Implementation strategy is to make {@link #instance} a volatile variable that is checked only
   * once. The warm-path is lock-free. The cold path acquires the lock so that, at most, one
   * instance is ever created.
   */
  public volatile Provider factory;

  public volatile Object instance = UNINITIALIZED;

  /** {@inheritDoc} */
  @Override
  public Object get() {
    // Read the volatile field once so the warm path costs one volatile read and returns the same
    // value it checked.
    Object local = instance;
    if (local == UNINITIALIZED) {
      synchronized (this) {
        local = instance;
        if (local == UNINITIALIZED) {
          local = factory.get();

          // Re-read after the factory call: a recursive get() on this thread re-enters the lock
          // and may already have stored a different instance.
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != local) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + local
                    + ". This is likely due to a "
                    + "circular dependency.");
          }

          instance = local;
          /*
           * Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC.
           */
          factory = null;
        }
      }
    }
    return local;
  }
}

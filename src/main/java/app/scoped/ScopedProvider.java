/*
 * Caches the first value a delegate yields, so that later calls to get return it without calling
 * the delegate again.
 */
package app.scoped;

import app.inject.Provider2;

/**
 * Wraps a {@link ScopeProvider} so that its value is obtained once and then cached,
 * using double-checked locking.
 */
public final class ScopedProvider implements Provider2 {

  /**
   * A sentinel distinct from any real result, which lets a null result be cached too.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile ScopeProvider delegate;
  public volatile Object instance;

  public static Provider2 of(ScopeProvider provider) {
    if ((Object) provider instanceof ScopedProvider) {
      return provider;
    }
    ScopedProvider scopedProvider = new ScopedProvider();
    scopedProvider.instance = UNINITIALIZED;
    scopedProvider.delegate = provider;
    return scopedProvider;
  }


  @Override
  public Object get() {
    // The volatile field is read once into a local, so an already cached value costs a single
    // read.
    Object _result = instance;
    if (_result == UNINITIALIZED) {
      synchronized (this) {
        _result = instance;
        if ((_result == UNINITIALIZED)) {
          _result = delegate.get();
          Object currentInstance = instance;
          // A recursive get inside delegate.get may already have stored a value, and only an
          // identical one is accepted.
          if (currentInstance == UNINITIALIZED || currentInstance == _result) {
            instance = _result;
            // The delegate is dropped once its value is cached, so it is never invoked again.
            delegate = null;
          } else {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + _result
                    + ". This is likely due to a circular dependency.");
          }
        }
      }
    }
    return _result;
  }
}

package app.scoped;

/** A provider that always returns the same, stored constant. */
public final class InstanceProvider implements ScopeProvider {
  public final Object instance;

  /**
   * With no argument, a fresh Object is stored, unique to this provider.
   */
  public InstanceProvider() {
    this.instance = new Object();
  }

  @Override
  public Object get() {
    return instance;
  }

  public InstanceProvider(Object instance) {
    this.instance = instance;
  }
}

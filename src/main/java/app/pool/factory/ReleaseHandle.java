/*
 * Holds one released flag per handle, and throwIfReleased throws IllegalStateException while it is
 * set. The private constructor lets only nested classes extend it, so create returns the one
 * implementation.
 */
package app.pool.factory;

public abstract class ReleaseHandle {

  public static ReleaseHandle create() {
    return new ReleaseHandleImpl();
  }

  private static class ReleaseHandleImpl extends ReleaseHandle {
    /**
     * This is volatile so that a flag written on one thread is seen by throwIfReleased on another.
     */
    private volatile boolean released;

    @Override
    public void setReleased(boolean released) {
      this.released = released;
    }

    @Override
    public void throwIfReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }

  private ReleaseHandle() {
  }

  abstract void setReleased(boolean released);

  public abstract void throwIfReleased();
}

/*
 * Implements a resetter whose reset ignores its argument, including null, and changes nothing.
 */
package app.pool.factory;

class NoOpResetter implements FactoryPools.Resetter<Object> {
  @Override public void reset(Object object) {
    // Do nothing.
  }
}

/*
 * Empties a pooled List in place; a non-List argument fails the raw cast with ClassCastException.
 */
package app.pool.factory;

import java.util.List;

@SuppressWarnings("unchecked")
class ListResetter implements FactoryPools.Resetter {

  @Override public void reset(Object object) {
    clearList((List) object);
  }

  public void clearList(List object) {
    object.clear();
  }
}

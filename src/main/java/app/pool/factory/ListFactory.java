/*
 * Supplies a new empty raw ArrayList on every call to create.
 */
package app.pool.factory;

import java.util.ArrayList;
import java.util.List;

class ListFactory implements FactoryPools.Factory {
  @Override public List create() {
    return new ArrayList();
  }
}

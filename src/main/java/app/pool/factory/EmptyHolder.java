/*
 * Declares an empty package-private class with no fields, methods or constructors.
 */
package app.pool.factory;

class EmptyHolder {
}

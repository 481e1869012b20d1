/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.veltazo.lib;

class Placeholder {
}

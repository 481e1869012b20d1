/*
 * Offers static tracing entry points whose bodies are empty, so calls do nothing, though callers
 * still evaluate arguments.
 */
package app.pool.factory;

public final class Tracer {

  public static void init() {
  }

  public static void begin(String msg) {
  }

  public static void log(String tag, Object msg) {
  }

  public static void logDetailed(String tag, Object msg, Object include, Object exclude) {
  }
}

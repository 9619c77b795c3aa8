// Stand-in for the Tercel SDK's process counter: keeps the listener the app hands it and tells it when the SDK's own components are created and destroyed.
package org.tercel.process;

public final class ProcessCounter {
  private static volatile CountListener listener;

  public static void setCountListener(CountListener countListener) {
    listener = countListener;
  }

  /** An SDK component of this class was created. */
  public static void increase(Class<?> cls) {
    CountListener l = listener;
    if (l != null) {
      l.increase(cls.hashCode());
    }
  }

  /** An SDK component of this class was destroyed. */
  public static void decrease(Class<?> cls) {
    CountListener l = listener;
    if (l != null) {
      l.decrease(cls.hashCode());
    }
  }

  public interface CountListener {
    void increase(Integer clsHash);

    void decrease(Integer clsHash);
  }
}

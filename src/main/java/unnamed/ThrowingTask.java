/*
 * Defines an abstract task whose run method may throw any Throwable, checked exceptions included.
 */
package unnamed;

public abstract class ThrowingTask {
    public abstract void run() throws Throwable;
}

/*
 * Declares a no-argument producer of R, typed as a kotlin.Function of its result.
 */
package app.function;

public interface Supplier<R> extends kotlin.Function<R> {
    R get();
}

/*
 * Declares a one-argument function from P1 to R, typed as a kotlin.Function of its result.
 */
package app.function;

public interface Function<P1, R> extends kotlin.Function<R> {

    R apply(P1 p1);
}

/*
 * Adds no method of its own. It only ties four type parameters to kotlin.Function of R.
 */
package app.function;

public interface Function3<P1, P2, P3, R> extends kotlin.Function<R> {
}

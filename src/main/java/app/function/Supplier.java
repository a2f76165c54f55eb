package app.function;

import lambdas.Lambda;

public interface Supplier<R> extends Lambda<R> {
    /**
     * Produces a value without taking any argument.
     */
    R get();
}

package app.function;

import lambdas.Lambda;

public interface Function<P1, R> extends Lambda<R> {

    /**
     * Maps one argument to a result.
     */
    R apply(P1 p1);
}

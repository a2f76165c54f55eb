/*
 * Declares a source that hands its single result to an observer of T or of any supertype of T.
 */
package app.scheduler;

public interface SingleSource<T> {

    void subscribe(SingleObserver<? super T> observer);
}

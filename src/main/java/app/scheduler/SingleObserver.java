/*
 * Callbacks for a single-value source: a Disposable arrives in onSubscribe, and the outcome
 * arrives through onSuccess or onError.
 */
package app.scheduler;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T t);

    void onError(Throwable e);
}

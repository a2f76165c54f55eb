/*
 * Adapts an RxJava NewThreadWorker, which runs tasks on one dedicated thread whose name has the
 * ThreadWorker prefix, to the app's Scheduler.Worker type. It forwards scheduling, shutdown and
 * disposal to that worker.
 */
package schedulers;

import java.util.concurrent.TimeUnit;

import app.scheduler.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

/**
 * A worker with a thread of its own. shutdown() lets a running task finish, dispose() interrupts it.
 */
public class ThreadWorker extends Scheduler.Worker {
    private final NewThreadWorker thread = new NewThreadWorker(new RxThreadFactory("ThreadWorker"));

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        return thread.schedule(run, delay, unit);
    }

    public void shutdown() {
        thread.shutdown();
    }

    @Override
    public void dispose() {
        thread.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Delegates, so it reports whatever state the wrapped worker is in.
        return thread.isDisposed();
    }
}

/*
 * Runs tasks through workers. Each schedule call creates its own worker, passes the task through
 * the RxJavaPlugins schedule hook, and wraps it so the worker is disposed once the task finishes.
 * The returned handle disposes that same worker, and reports its state through the worker.
 * Subclasses supply only createWorker.
 */
package app.scheduler;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import schedulers.ThreadWorker;

/**
 *
 * Provides an abstract asynchronous boundary to operators.
 *
 * <p>Tasks are handed to a {@link Worker} obtained via {@link #createWorker()}.
 *
 */
public abstract class Scheduler {

    // Evaluates the drift tolerance property; the result is not kept.
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract Worker createWorker();

    /**
     * Shorthand for scheduling with zero delay.
     */
    public Disposable schedule(Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        // A new worker is used for each task, so disposing one task affects no other.
        Worker w = createWorker();

        // The plugin hook may replace the runnable before it is wrapped.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable task = new ScheduledRunnable(decoratedRun, w);

        w.schedule(task, delay, unit);

        return task;
    }

    static final class ScheduledRunnable implements Disposable, Runnable {
        final Runnable runnable;
        final Worker worker;

        Thread thread;

        ScheduledRunnable(Runnable runnable, Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Recording the running thread lets dispose tell whether it is being called from
            // inside the task.
            thread = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                // Runs in finally, so the worker is released even when the task throws.
                dispose();
                thread = null;
            }
        }

        @Override
        public void dispose() {
            // From the task's own thread, a ThreadWorker gets shutdown. Every other case calls
            // dispose on the worker.
            if (thread == Thread.currentThread() && worker instanceof ThreadWorker) {
                ((ThreadWorker) worker).shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }
    
    public abstract static class Worker implements Disposable {
        public long now(TimeUnit unit) {
            // Wall-clock time converted to the unit asked for. For example, SECONDS turns 1,500 ms
            // into 1.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);
    }
}

/*
 * Error handler for the restore task: it logs a fixed debug line and returns Unit.
 */
package com.media.recovery.activity.recovering;

import app.function.Function;

import android.util.Log;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class CrashLogger extends Lambda implements Function {
    public static final CrashLogger INSTANCE = new CrashLogger();

    CrashLogger() {
        super(1);
    }

    public final void logError(Throwable th) {
        Log.d("FirebaseCrash", "recoveryFile: ");
    }

    /**
     * Casts the argument to Throwable; any other type throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}

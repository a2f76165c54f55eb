package com.media.recovery.activity.recovering;

import app.function.l_2;

import android.util.Log;

import bd.j_2;

import pc.m_2;

/**
 * Error handler for the restore; it logs a fixed message, not the throwable's details.
 */
final class CrashLogger extends j_2 implements l_2 {
    public static final CrashLogger INSTANCE = new CrashLogger();

    CrashLogger() {
        super(1);
    }

    public final void logError(Throwable th) {
        Log.d("FirebaseCrash", "recoveryFile: ");
    }

    @Override
    public Object e(Object obj) {
        logError((Throwable) obj);
        return m_2.a;
    }
}

package com.elledor.webtv.basiclib.utils.cockroach;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the app alive through uncaught exceptions: exceptions of other threads go to the handler
 * instead of killing the process, and the main thread runs its message loop inside a catch so a
 * crash in one message does not end the app. install sets it up.
 */
public final class Cockroach {
    private static ExceptionHandler exceptionHandler;
    private static boolean installed;

    private Cockroach() {
    }

    public static synchronized void install(Context context, ExceptionHandler handler) {
        if (installed) {
            return;
        }
        installed = true;
        exceptionHandler = handler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (exceptionHandler != null) {
                    exceptionHandler.onUncaughtExceptionHappened(thread, throwable);
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                safeMode();
            }
        });
    }

    private static void safeMode() {
        if (exceptionHandler != null) {
            exceptionHandler.onEnterSafeMode();
        }
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable throwable) {
                if (isActivityStart(throwable)) {
                    if (exceptionHandler != null) {
                        exceptionHandler.onMayBeBlackScreen(throwable);
                    }
                } else if (exceptionHandler != null) {
                    exceptionHandler.onBandageExceptionHappened(throwable);
                }
            }
        }
    }

    /**
     * True when the exception was thrown while an activity was being launched, resumed or shown.
     */
    private static boolean isActivityStart(Throwable throwable) {
        for (StackTraceElement element : throwable.getStackTrace()) {
            String method = element.getMethodName();
            if ("android.app.ActivityThread".equals(element.getClassName())
                    && (method.equals("handleLaunchActivity") || method.equals("performLaunchActivity")
                    || method.equals("handleResumeActivity") || method.equals("handleStartActivity"))) {
                return true;
            }
        }
        return false;
    }
}

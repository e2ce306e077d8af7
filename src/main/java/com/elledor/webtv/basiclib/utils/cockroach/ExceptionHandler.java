package com.elledor.webtv.basiclib.utils.cockroach;

/**
 * What Cockroach reports.
 */
public abstract class ExceptionHandler {

    /**
     * An exception was caught on some thread (the thread goes on or ends, the app lives).
     */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /**
     * An exception of the main loop was caught and the loop carries on.
     */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /**
     * The main thread has entered the safe loop.
     */
    protected abstract void onEnterSafeMode();

    /**
     * The caught exception came from starting or showing an activity, whose screen may stay black.
     */
    protected abstract void onMayBeBlackScreen(Throwable throwable);
}

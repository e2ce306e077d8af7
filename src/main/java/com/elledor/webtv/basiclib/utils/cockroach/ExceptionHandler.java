package com.elledor.webtv.basiclib.utils.cockroach;

/**
 * What Cockroach reports. The one-letter names are the ones the release-built callers override:
 * g = an exception was caught on some thread (the thread goes on or ends, the app lives),
 * d = an exception of the main loop was caught and the loop carries on,
 * e = the main thread has entered the safe loop,
 * f = the caught exception came from starting or showing an activity, whose screen may stay black.
 */
public abstract class ExceptionHandler {

    protected abstract void g(Thread thread, Throwable throwable);

    protected abstract void d(Throwable throwable);

    protected abstract void e();

    protected abstract void f(Throwable throwable);
}

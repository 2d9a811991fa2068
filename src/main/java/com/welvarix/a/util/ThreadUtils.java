package com.welvarix.a.util;

public class ThreadUtils {
    /**
     * An interrupt ends the sleep early, and the thread's interrupt status is cleared and not
     * restored.
     */
    public static void sleep(long msec) {
        try {
            Thread.sleep(msec);
        }
        catch (Throwable t) {
            // ignore exception
        }
    }
}

package com.welvarix.a.util;

/**
 * Logging is a no-op. Callers still pay for building the argument string.
 */
public class Logger {
    /**
     * 不输出任何内容
     */
    public final static void log(String content) {
    }
}

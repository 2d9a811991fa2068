package com.welvarix.a.util;

public class HexUtils {

    /**
     * Lowercase hex, two chars per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff". Null input gives
     * null.
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] hex = "0123456789abcdef".toCharArray();
        char[] ret = new char[bytes.length * 2];
        for (int i = 0;i < bytes.length; i++) {
            // The mask keeps negative bytes in 0..255 so both indexes stay within 0..15.
            int v = bytes[i] & 0xFF;
            int offset = i << 1;
            ret[offset] = hex[v >>> 4];
            ret[offset + 1]= hex[v & 0xF];
        }
        return new String(ret);
    }
}

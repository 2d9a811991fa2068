package com.lorsatro.pass.encrypt;

import org.xxtea.XXTEA;

public class EncryptDecrypt {
    /**
     * Returns whatever XXTEA.Ilil yields for this data and key.
     */
    public static String decrypt(String encodeedData, String pwd) {
        return XXTEA.Ilil(encodeedData, pwd);
    }
}

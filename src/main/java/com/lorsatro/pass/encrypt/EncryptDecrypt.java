package com.lorsatro.pass.encrypt;

import org.xxtea.XXTEA;

public class EncryptDecrypt {
    /**
     * Returns whatever XXTEA.decryptBase64StringToString yields for this data and key.
     */
    public static String decrypt(String encodedData, String pwd) {
        return XXTEA.decryptBase64StringToString(encodedData, pwd);
    }
}

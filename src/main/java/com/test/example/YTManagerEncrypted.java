package com.test.example;

import com.lorsatro.pass.encrypt.EncryptDecrypt;

public interface YTManagerEncrypted {
    /**
     * Interface fields are implicitly static final, so this decrypt runs once, when the interface
     * is initialized.
     */
    String serverUrl = EncryptDecrypt.decrypt("dvS5lB6P1cP5+G0/7Bw7QJZVRWyc4lZwQVOIAWhlmFQ=", "a(J3rG@W");
}

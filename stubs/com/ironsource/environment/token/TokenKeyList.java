// Stand-in for com.ironsource.environment.token.TokenKeyList (ironSource SDK internals, not
// served): the names of the values that make up a token; "md" is the metadata section.
package com.ironsource.environment.token;

import java.util.Arrays;
import java.util.List;

public class TokenKeyList {

    private final List<String> keys = Arrays.asList("appKey", "sessionId", "md");

    public List<String> getKeys() {
        return keys;
    }
}

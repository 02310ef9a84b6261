// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the result of a token
// request (its payload value); none is made here.
package com.telriren.android.result;

public class TokenResult {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private Object value;

        public Object getValue() {
            return value;
        }
    }
}

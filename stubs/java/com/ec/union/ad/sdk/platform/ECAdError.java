package com.ec.union.ad.sdk.platform;

/**
 * Stand-in for the ad SDK's error, which can't be had here: a code and a message.
 */
public class ECAdError {
    private final int code;
    private final String message;

    public ECAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ECAdError{code=" + code + ", message=" + message + "}";
    }
}

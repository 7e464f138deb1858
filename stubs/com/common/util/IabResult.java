// Stand-in for Google Play's in-app billing helper (answers unpaid): the result of a billing call.
package com.common.util;

public class IabResult {

    private int response;
    private String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }

    public String toString() {
        return "IabResult: " + message;
    }
}

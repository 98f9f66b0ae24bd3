// Stand-in for the Facebook SDK's exception.
package com.facebook;

public class c0 extends RuntimeException {
    public c0(String message) {
        super(message);
    }
}

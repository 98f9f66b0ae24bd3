// Stand-in for the Facebook SDK's response of a graph request: what was answered, as text.
package com.facebook;

public class k0 {
    private final String text;

    public k0(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "{GraphResponse: " + text + "}";
    }
}

// Stand-in for the Facebook SDK's response of a graph request: what was answered, as text.
package com.facebook;

public class GraphResponse {
    private final String text;

    public GraphResponse(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "{GraphResponse: " + text + "}";
    }
}

// Stand-in for the Facebook SDK's GraphRequest, for the friends request. The graph is kept in memory and
// filled by a run or a test (addFriend). k() answers on the main thread with the token's user's friends,
// at most "limit" of them, each with only the "fields" asked; with no token the list is null.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphRequest {
    private static final Map<String, List<JSONObject>> friends = new HashMap<>();
    private final AccessToken token;
    private final d_2 callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, d_2 callback) {
        this.token = token;
        this.callback = callback;
    }

    public static void addFriend(String userId, JSONObject friend) {
        friends.computeIfAbsent(userId, id -> new ArrayList<>()).add(friend);
    }

    public static GraphRequest B(AccessToken token, d_2 callback) {
        return new GraphRequest(token, callback);
    }

    public void H(Bundle parameters) {
        this.parameters = parameters;
    }

    public void k() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) {
                callback.onCompleted(null, new k0("no access token"));
                return;
            }
            int limit = Integer.parseInt(parameters.getString("limit", "25"));
            String[] fields = parameters.getString("fields", "id,name").split(",");
            JSONArray list = new JSONArray();
            try {
                for (JSONObject friend : friends.getOrDefault(token.n(), new ArrayList<>())) {
                    if (list.length() < limit) {
                        list.put(new JSONObject(friend, fields));
                    }
                }
            } catch (JSONException e) {
                callback.onCompleted(null, new k0(e.toString()));
                return;
            }
            callback.onCompleted(list, new k0(list.length() + " friends"));
        });
    }

    public interface d_2 {
        void onCompleted(JSONArray list, k0 response);
    }
}

// Stand-in for the Facebook SDK's GraphRequest, for the friends request. The graph is kept in memory and
// filled by a run or a test (addFriend). executeAsync() answers on the main thread with the token's user's
// friends, at most "limit" of them, each with only the "fields" asked; with no token the list is null.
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
    private final GraphJSONArrayCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONArrayCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static void addFriend(String userId, JSONObject friend) {
        friends.computeIfAbsent(userId, id -> new ArrayList<>()).add(friend);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) {
                callback.onCompleted(null, new GraphResponse("no access token"));
                return;
            }
            int limit = Integer.parseInt(parameters.getString("limit", "25"));
            String[] fields = parameters.getString("fields", "id,name").split(",");
            JSONArray list = new JSONArray();
            try {
                for (JSONObject friend : friends.getOrDefault(token.getUserId(), new ArrayList<>())) {
                    // Friends past the limit are simply dropped here, whereas the Graph API
                    // returns them on later pages through paging links.
                    if (list.length() < limit) {
                        list.put(new JSONObject(friend, fields));
                    }
                }
            } catch (JSONException e) {
                callback.onCompleted(null, new GraphResponse(e.toString()));
                return;
            }
            callback.onCompleted(list, new GraphResponse(list.length() + " friends"));
        });
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray list, GraphResponse response);
    }
}

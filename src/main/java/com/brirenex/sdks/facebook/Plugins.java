/*
 * Bridges script-side actions to the Facebook SDK. init sets up the SDK, the event logger and a
 * login callback, and invoke dispatches action names to login, logout, event logging, friend
 * lookup and link opening. Asynchronous outcomes go back through _handlerCallback: code 0 with a
 * success name, 1001 on failure, or 1002 on a cancelled login. The params object from doLogin is
 * kept and filled in by the login callbacks. init must run before invoke and onActivityResult,
 * since they use the logger, the callback manager and sContext that init sets.
 */
package com.brirenex.sdks.facebook;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Plugins extends com.brirenex.sdks.base.Plugins {
    private static final String TAG = "facebook";


    private static final int RC_SIGN_IN = 9001;

    private List<String> permissions = Collections.emptyList();


    AppEventsLogger logger = null;
    /**
     * This is the params object of the latest doLogin call. The login callbacks write into this
     * same object and hand it back, so the reply carries the caller's original keys too.
     */
    private JSONObject facebookLoginParams = null;
    /**
     * onActivityResult forwards every activity result here, which is how LoginManager delivers the
     * outcome to the callback registered below.
     */
    private CallbackManager m_callbackManager = null;

    /**
     * This field is static, so the context from the most recent init is used by every instance and
     * by the static openDiscord.
     */
    private static Context sContext = null;  // global context

    public Plugins() {
        super("facebook", 262147);
    }

    /**
     * Each call creates a new manager and registers a new callback with the shared LoginManager.
     * The login result only reaches it once onActivityResult forwards results to this manager.
     */
    private void registerFacebookLogin() {
        m_callbackManager = CallbackManager.Factory.create();
        Log.d("call facebook login", "registerFacebookLogin");

        LoginManager.getInstance().registerCallback(m_callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onCancel() {
                        Log.e(TAG,"call facebook login cancel");
                        onCallLoginCancel();
                        Log.d("call facebook login","cancel!!!!!");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.e(TAG,"call facebook login error:" + e.toString());
                        onCallLoginFail();
                        Log.d("call facebook login","error!!!!!");
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG,"call facebook login success");
                        onAccountChanged(loginResult);
                    }
                });
    }

    private void signIn() {
        Log.d(TAG," call facebook signIn()");
        // Logging out first means an earlier session does not carry over into the new login.
        signOut();

       // The result arrives later through the callback in registerFacebookLogin, not as a return
       // value. This asks for three read permissions, not the longer list that init stores in
       // permissions.
       LoginManager.getInstance().logInWithReadPermissions(mActivity ,Arrays.asList("email", "public_profile", "user_friends"));

    }

    public void signOut() {
        Log.d(TAG," call facebook signOut()");
        LoginManager.getInstance().logOut();
    }
    private void onCallLoginCancel() {
        _handlerCallback(facebookLoginParams,1002,null);
    }

    private void onCallLoginFail() {

        _handlerCallback(facebookLoginParams,1001,null);
    }

    private void onAccountChanged(LoginResult result) {
        Log.d(TAG," call facebook Sign-in successful! Loading game state from cloud."  );

        try {

            Log.d(TAG," call facebook userId   " + result.getAccessToken().getUserId());
            Log.d(TAG," call facebook token received");
            // Adds userId and token to the doLogin params, replacing any earlier values under
            // those keys, then reports code 0. On a JSONException only a stack trace is printed
            // and no callback is made.
            facebookLoginParams.put("userId" , result.getAccessToken().getUserId());
            facebookLoginParams.put("token" , result.getAccessToken().getToken());

            _handlerCallback(facebookLoginParams , 0,"facebookLoginSuccess");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the link form from the installed Facebook app's version code. At or above the
     * threshold it wraps the web profile URL in a facewebmodal link; below it, it uses the page
     * form. If the app is not installed, the package lookup throws and the result is an empty
     * string.
     */
    public static String getFacebookPageURL(Context context) {
        final String FACEBOOK_URL = "https://www.facebook.com/profile.php?id=000000000000000";
        final String FACEBOOK_PAGE_ID = "111111111111111";
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }



    @Override
    public void init(Context context) {
        super.init(context);
        sContext = context;
        Log.d(TAG, "call " + TAG + ".init ================== start ");
        permissions = Arrays.asList("email", "user_likes", "user_status", "user_photos", "user_birthday", "public_profile", "user_friends");
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(mActivity.getApplication());
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        logger = AppEventsLogger.newLogger(context);

        // Registered after SDK setup, so the login callback is in place before any doLogin
        // arrives.
        registerFacebookLogin();
        Log.d(TAG, "call " + TAG + ".init ================== end ");
    }

    /**
     * Copies every top-level entry of params into the bundle as a string, the name entry included.
     * For example, {"name":"buy","count":3} logs event buy with name="buy" and count="3". Any
     * exception is swallowed and the event is then not logged.
     */
    public void logSendRequestEvent(String event,  JSONObject params) {
        Bundle bundle = new Bundle();

        try {
            JSONObject paramsCopy = new JSONObject( params.toString());
            Iterator<String> iterator = paramsCopy.keys();

            while (iterator.hasNext()) {
                String currentKey = iterator.next();
                String currentValue = paramsCopy.getString(currentKey);
                bundle.putString(currentKey, currentValue);
            }
            logger.logEvent(event, bundle);

        } catch (Exception e) {

        }

    }


    @Override
    public String invoke(String action, JSONObject params) {
        // isSuccess only records that the action name matched. Login, friend lookup and link
        // opening finish later, and their outcome is not part of this return value.
        boolean isSuccess=false;
        JSONObject result = null;

        switch (action) {
            case "doLogin":
                Log.d(TAG," call facebook. 调用登录 1");
                // Kept so the asynchronous login callbacks can answer on the same params object.
                this.facebookLoginParams = params;
                signIn();
                isSuccess=true;
                break;

            case "onShareLink":
                shareFBLink( params.optString("url"));
                isSuccess=true;
                break;
            case "onJumpDiscord":
                openDiscord();
                isSuccess=true;
                break;
            case "onFBLogEvent":
                logSendRequestEvent(params.optString("name"),params);
                isSuccess = true;
                break;

            case "userFriends":
                // The friend list comes back later through _handlerCallback; this call returns
                // before the request completes.
                getFBFriends(params);

                isSuccess = true;
                break;

            case "doPay":

                isSuccess=true;
                break;

            case "doLogout":
                Log.d(TAG," call facebook. 调用登出 ");
                signOut();
                isSuccess=true;
                break;

        }

        try {
            // create json result
            result = new JSONObject(String.format("{\"%s\":%s}", "success", isSuccess ? "true" : "false"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        // The result is an empty string only if building the result object failed.
        return result != null ? result.toString() : "";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, " call "+TAG+" onActivityResult()...." + requestCode);
        // Every result is forwarded regardless of requestCode; CallbackManager itself picks out
        // the ones that belong to the SDK.
        super.onActivityResult(requestCode, resultCode, data);
       // 将结果回调到SDK中
        m_callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // opens the Facebook page, falling back to the web page
    public void shareFBLink(String linkUrl) {
        // Opens the link from getFacebookPageURL. If startActivity throws, for example because no
        // installed app handles that URL, it retries the same intent with the web profile URL.
        Intent intent = new Intent();
        try{
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(getFacebookPageURL(sContext));
            intent.setData(content_url);
            sContext.startActivity(intent);
        }   catch (Exception e) {
            intent.setData(Uri.parse("https://www.facebook.com/profile.php?id=000000000000000"));
            sContext.startActivity(intent);
        }


    }

    /**
     * First starts the view intent as is. If that throws, it retries with FLAG_ACTIVITY_NEW_TASK,
     * which startActivity needs when sContext is not an Activity.
     */
    public static void openDiscord() {

        Log.d(TAG, "call " + TAG + " openDiscord:   打开Discord111"+ sContext.getPackageName());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/example"));
            sContext.startActivity(intent);
        }   catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/example"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sContext.startActivity(intent);
        }
    }

    // 获取好友列表
    private void getFBFriends(JSONObject params){
        // Uses whatever token the SDK currently holds, so a useful answer depends on an earlier
        // successful login.
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Log.d(TAG," call facebook 获取好友列表122333   accessToken " + accessToken );
        GraphRequest request = GraphRequest.newMyFriendsRequest(
                accessToken,
                new GraphRequest.GraphJSONArrayCallback() {
                    @Override
                    public void onCompleted(JSONArray friendList, GraphResponse graphResponse) {
                        Log.d(TAG," call facebook friendList   " + friendList );
                        Log.d(TAG," call facebook graphResponse   " + graphResponse );
                        // A null list or an exception while building it reports 1001, as a
                        // failed login does.
                        if (friendList != null) {
                            try {
                                List<String> friendsList = new ArrayList<String>();

                                // Each friend becomes one JSON string, so userFriendData is a list
                                // of strings rather than nested JSON objects.
                                for (int i = 0; i < friendList.length(); i++)

                                {

                                    JSONObject obj = friendList.getJSONObject(i);

                                    friendsList.add(obj.toString());

                                }

                                params.put("userFriendData" , friendsList);
                                _handlerCallback( params , 0 , "facebookGetUserFriendOK");
                            } catch (Exception e) {
                                _handlerCallback( params , 1001 , null);
                            }

                        } else {
                            _handlerCallback( params , 1001 , null);
                        }
                    }
                });
        // limit等の条件
        Bundle parameters = new Bundle();
        // Asks for up to 5000 friends in one response, with only the id, name and picture fields.
        parameters.putString("limit", "5000");
        parameters.putString("fields", "id,name,picture");

        request.setParameters(parameters);
        // This returns at once, and the callback above runs when the response arrives.
        request.executeAsync();
    }

}

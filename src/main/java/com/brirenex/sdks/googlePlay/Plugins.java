/*
 * Connects the host's invoke actions to Google Play: Google sign-in, one-time in-app purchases
 * through Play Billing, opening the app's store page, and the in-app review prompt. init must run
 * first: it stores the context, builds the sign-in client, builds the billing client and starts
 * its connection, and preloads review info. invoke dispatches on the action string and keeps the
 * caller's JSON in fields (login, pay, unused-purchase query); the asynchronous Google listeners
 * later fill those same objects and pass them to _handlerCallback. A purchase goes doPay →
 * queryProductDetail → launchBillingFlow → onPurchasesUpdated (acknowledge, report token), then
 * onPayResult with success > 0 consumes the owned items.
 */
package com.brirenex.sdks.googlePlay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Plugins extends com.brirenex.sdks.base.Plugins {
    //COMMON
    private static final String TAG = "googlePlay";
    /**
     * Static so the static openGooglePlay can reach it; it is null until init runs, and
     * openGooglePlay dereferences it without a check.
     */
    private static Context sContext = null;
    /**
     * Request code given to startActivityForResult in signIn; onActivityResult handles only
     * results that carry this same code.
     */
    private static final int RC_SIGN_IN = 9001;
    public GoogleSignInAccount mSignedInAccount = null;
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Holds the caller's doLogin data; onAccountChanged writes the account fields into this same
     * object and returns it, so doLogin must set it before sign-in completes.
     */
    private JSONObject googlePlayLoginParams = null;//记录登录回传参数
    /**
     * Holds the caller's doPay data; each successful purchase adds receipt and purchase keys to
     * it. While it is null, buyInfoCallback reports nothing, and each later doPay replaces it.
     */
    private JSONObject googlePlayPayParams = null;//登记支付参数
    /**
     * Holds the caller's queryUnUsed data; unUsedCallback adds the purchaseInfos list to it before
     * returning it.
     */
    private JSONObject googlePlayUnUsedParams = null;//查询未使用商品回传参数

    //payplugins
    private boolean isGoogleInAppPayConnect = false;
    /**
     * Counts consecutive disconnects and limits reconnect attempts; a successful setup resets it
     * to 0.
     */
    private int googleInAppPayConnectNum = 0;
    private BillingClient mBillingclient;
    /**
     * Gains one entry for every item that onPurchasesUpdated reports as PURCHASED.
     */
    private List<Purchase> purchaseInfos = new ArrayList<>();
    /**
     * Result of the most recent successful product-details query; getProductDetail searches only
     * this list, so a launch only finds products from the latest response.
     */
    private List<ProductDetails> mProductDetailsList;
    private Handler handler = new Handler();
    private final int consumeImmediately = 0;
    private final int consumeDelay = 1;

    //reviewinfo;
    ReviewManager manager = null;
    /**
     * Filled asynchronously by the review-flow request in init; if that request fails or has not
     * finished, it stays null and ShowGoogleReview does nothing.
     */
    ReviewInfo reviewInfo = null;

    public Plugins() {
        super(TAG, 3);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Set before the steps below because initGooglePlaySigninClient passes sContext to
        // GoogleSignIn.getClient and the review manager is created from it.
        sContext = context;
        Log.d(TAG, "call googlePlay.init ================== start ");
        initGooglePlaySigninClient();
        initGooglePlayPay();

        // Review info is requested once at startup so that ShowGoogleReview can launch the prompt
        // later without waiting; on failure only getErrorCode is called.
        manager = ReviewManagerFactory.create(sContext);
        //load reviewinfo 谷歌review
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, " googleplayreview ================== load isSuccessful");
                reviewInfo = task.getResult();
            } else {
                getErrorCode();
            }
        });
    }

    private void initPlugin(String googlekeyString) {
    }


    //=================================GOOGLE PAY START==============================
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // The code goes on only for a non-empty list with an OK code. A null or empty list
            // only logs, and a non-OK code that still carries purchases is ignored silently.
            if (purchases != null && purchases.size() > 0) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Purchase purchase : purchases) {
                        // Pending purchases fail this state check and are neither acknowledged nor
                        // reported here.
                        if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            Log.d(TAG, "call googlePlay onPurchasesUpdated.....success 支付成功回调" + billingResult.getResponseCode());
                            Log.d(TAG, "call googlePlay onPurchasesUpdated.....success 支付成功回调 purchases" + purchases.toString());
                            //未确认的购买先进行确认
                            if (!purchase.isAcknowledged()) {
                                // Acknowledgement runs asynchronously and its result is only
                                // logged, so the purchase is reported below whether or not
                                // acknowledgement succeeds.
                                acknowledgePurchase(purchase.getPurchaseToken());
                            }
                            purchaseInfos.add(purchase);
                            // Each purchased item triggers its own callback on the shared
                            // googlePlayPayParams object. With two items in one update, the first
                            // callback carries the first token and the second overwrites receipt
                            // with the second token.
                            buyInfoCallback(purchase);
                        }
                    }
                }
            } else {
                Log.d(TAG, "call googlePlay onPurchasesUpdated.....error" + billingResult.getResponseCode());
            }
        }
    };

    /**
     * Turns one purchase into the success event: the purchase token becomes receipt and the
     * purchase's string form becomes purchase, both added to the caller's doPay object and passed
     * to _handlerCallback with code 0 and event googlePlayBuySuccess.
     */
    private void buyInfoCallback(Purchase purchase) {
        String purchaseToken = purchase.getPurchaseToken();
        Log.d(TAG, "call googlePlay buyInfoCallback 商品购买成功,通知服务器======" + purchaseToken);
        try {
            if (googlePlayPayParams != null) {
                googlePlayPayParams.put("receipt", purchaseToken);
                googlePlayPayParams.put("purchase", purchase.toString());
                _handlerCallback(googlePlayPayParams, 0, "googlePlayBuySuccess");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initGooglePlayPay() {
        // Built on the inherited mActivity, with purchasesUpdatedListener receiving the result of
        // every billing flow this client launches; enablePendingPurchases lets purchases arrive in
        // a pending state, which onPurchasesUpdated skips.
        mBillingclient = BillingClient.newBuilder(mActivity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // The connection starts at once, but setup finishes asynchronously; queries made before
        // onBillingSetupFinished reports OK reach a client that is not ready.
        startConnection();
    }

    /**
     * 消耗商品
     */
    private void handlePurchase(Purchase purchase) {
        // Called only from queryPurchases(true), which runs after onPayResult reports success > 0.
        // Consuming ends ownership of a one-time product so it can be bought again; the result is
        // only logged.
        Log.i(TAG, "call googlePlay onConsumeResponse 进行第6步 消费道具======" + purchase.toString());
        Log.i(TAG, "call googlePlay onConsumeResponse 进行第6步 消费道具====== getPurchaseToken = " + purchase.getPurchaseToken());
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult,
                                          String purchaseToken) {
                Log.d(TAG, "call googlePlay onConsumeResponse 消耗道具返回======" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "call googlePlay onConsumeResponse 商品购买成功,下发道具======" + purchaseToken);
                }
            }
        };
        mBillingclient.consumeAsync(consumeParams, consumeListener);
    }

    public void startConnection() {
        // Retry rule: a disconnect retries while the counter is at most 3 and then increments it.
        // Counts 0, 1, 2 and 3 each retry, giving up to four reconnects, and a fifth consecutive
        // disconnect (count 4) stops retrying until a later OK setup resets the count.
        mBillingclient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.i(TAG, "call googlePlay billingResult Code=" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isGoogleInAppPayConnect = true;
                    googleInAppPayConnectNum = 0;
                    Log.i(TAG, "call googlePlay Init success,The BillingClient is ready");
                } else {
                    Log.i(TAG, "call googlePlay Init failed,The BillingClient is not ready,code=" + billingResult.getResponseCode() + "\nMsg=" + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                isGoogleInAppPayConnect = false;
                if (googleInAppPayConnectNum <= 3) {
                    startConnection();
                }
                googleInAppPayConnectNum++;
                Log.i(TAG, "call googlePlay Init failed,Billing Service Disconnected,The BillingClient is not ready");
            }

        });
    }

    /**
     * Picks the API by feature support. When PRODUCT_DETAILS is not supported, it uses the older
     * SkuDetails query and launch; otherwise it uses ProductDetails. Both paths end in
     * launchBillingFlow for this one productId, and if the response does not contain that id, no
     * flow starts and the caller gets no callback.
     */
    private void queryProductDetail(final String productId) {
        Log.d(TAG, " call googlePlay queryProductDetail  productIds == " + productId);
        int errorcode = mBillingclient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).getResponseCode();
        if (errorcode != BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, " call googlePlay queryProductDetail  低版本GP使用另外一套支付逻辑 " + productId);
            List<String> skuList = new ArrayList<>();
            skuList.add(productId);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType("inapp");
            mBillingclient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    Log.d(TAG, " call googlePlay queryProductDetail  success. 低版本..skuDetailsList  = " + skuDetailsList.toString());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            // Only the entry whose sku equals the requested id launches a flow;
                            // the query asks for that single id.
                            if (productId.equals(skuDetails.getSku())) {
                                Log.d(TAG, " call googlePlay queryProductDetail  低版本准备调取支付 " + productId);
                                lowOpenGooglePlay(productId, skuDetails);
                            }
                        }
                    }
                }
            });
        } else {
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType("inapp")
                    .build();
            products.add(product);
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .build();
            Log.d(TAG, " call googlePlay queryProductDetail  product == " + product.toString());
            Log.d(TAG, " call googlePlay queryProductDetail  queryProductDetailsParams == " + queryProductDetailsParams.toString());
            mBillingclient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // Replaces the cache before the launch, so the getProductDetail
                                // lookup in onOpenGooglePlay sees exactly this response.
                                mProductDetailsList = productDetailsList;
                                JSONObject object = new JSONObject();
                                Log.d(TAG, " call googlePlay queryProductDetail  success...productDetailsList = " + productDetailsList.toString());
                                try {
                                    for (ProductDetails item : mProductDetailsList) {
                                        // Builds a map from product id to formatted price, which
                                        // is only logged.
                                        object.put(item.getProductId(), item.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    }
                                    Log.d(TAG, " call googlePlay queryProductDetail  success  object 2" + object.toString());
                                    // Called once per response after the loop, not once per
                                    // product.
                                    onOpenGooglePlay(productId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
            );
        }

    }

    /**
     * 高版本 调取支付
     */
    private void onOpenGooglePlay(String productId) {
        // Looks up the cached details; null when the last query had no entry with this id, in
        // which case nothing launches and only a log line appears.
        ProductDetails productDetails = getProductDetail(productId);
        Log.d(TAG, "call googlePlay pay onOpenGooglePlay  productDetails..." + productDetails);
        if (productDetails != null) {
            List<BillingFlowParams.ProductDetailsParams> otherProductList = new ArrayList<>();
            otherProductList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode())
                            .build());

            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(otherProductList)
                    .setIsOfferPersonalized(true)
                    .build();
            mBillingclient.launchBillingFlow(mActivity, purchaseParams);
        } else {
            Log.d(TAG, "call googlePlay pay   onOpenGooglePlay...productDetails 为空");
        }

    }

    /**
     * 低版本 调取支付
     */
    private void lowOpenGooglePlay(String productId, SkuDetails skuDetails) {
        Log.d(TAG, "call googlePlay pay   lowOpenGooglePlay... 开始拉起低版本支付");
        // Older billing path: the flow is built straight from the SkuDetails returned by the
        // matching query in queryProductDetail.
        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(productId)
                .build();
        mBillingclient.launchBillingFlow(mActivity, purchaseParams);
    }

    /**
     * 确认商品
     */
    public void acknowledgePurchase(String purchaseToken) {
        // Called from onPurchasesUpdated only for purchases not yet acknowledged; the outcome is
        // only logged.
        Log.d(TAG, "call googlePlay acknowledgePurchase");
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        mBillingclient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Log.d(TAG, "call googlePlay acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            }
        });
    }

    /**
     * 查询未消耗商品
     */
    public void queryPurchases(boolean isServiceVerify) {
        if (!mBillingclient.isReady()) {
            Log.i(TAG, "call googlePlay queryPurchases: BillingClient is not ready");
        }
        // Query for purchases.
        Log.i(TAG, "call googlePlay queryPurchases: INAPP 开始查询已购买未消耗商品");
        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && list != null) {
                    Log.d(TAG, "call googlePlay processPurchases: " + list.size() + " purchasesResult(s)");
                    List<JSONObject> unUsedPurchases = new ArrayList<>();
                    for (Purchase purchase : list) {
                        if (null != purchase && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            if (isServiceVerify) {
                                Log.i(TAG, "call googlePlay queryPurchases: INAPP 开始消耗已购买 未消费商品" + purchase.toString());
                                handlePurchase(purchase);
                            } else {
                                JSONObject object = new JSONObject();
                                try {
                                    // Only the first product id of each purchase is recorded.
                                    object.put("productId", purchase.getProducts().get(0));
                                    object.put("token", purchase.getPurchaseToken());
                                    object.put("orderId", purchase.getOrderId());
                                    object.put("packageId", purchase.getPackageName());
                                    // clientTime is the device time when the query answered;
                                    // amount is always the fixed string "0000", not a price.
                                    object.put("clientTime", System.currentTimeMillis());
                                    object.put("purchase", purchase.toString());
                                    object.put("amount", "0000");
                                    unUsedPurchases.add(object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                    // Consume mode reports nothing back, so the caller learns of consumption only
                    // through the log.
                    if (!isServiceVerify) {
                        unUsedCallback(unUsedPurchases);
                    }
                }
            }
        };
        mBillingclient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType("inapp")
                        .build(),
                listener
        );
    }

    private void unUsedCallback(List<JSONObject> jsonObjects) {
        Log.d(TAG, "call googlePlay unUsedCallback 将未消耗商品token回传给服务器======" + jsonObjects);
        try {
            // Nothing is reported when no purchases were found or queryUnUsed never set the
            // params, so an empty result gives the caller no callback at all.
            if (googlePlayUnUsedParams != null && jsonObjects.size() > 0) {
                googlePlayUnUsedParams.put("purchaseInfos", jsonObjects);
                _handlerCallback(googlePlayUnUsedParams, 0, "googlePlayQueryPurchaseSuccess");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact-match linear search of the cached details; returns null when the cache was never
     * filled or has no such id.
     */
    private ProductDetails getProductDetail(String productId) {
        if (mProductDetailsList != null) {
            for (ProductDetails item : mProductDetailsList) {
                Log.d(TAG, "call googlePlay getProductDetail..." + item.getProductId() + "   " + productId);
                if (item.getProductId().equals(productId)) {
                    return item;
                }
            }
        }
        return null;
    }

    //=========================================GOOGLE LOGIN START=====================================
    private void initGooglePlaySigninClient() {
        // Stays the empty string if the meta-data lookup throws. The key chosen depends on the
        // inherited isDebug flag: debug or release client id.
        String clientId = "";
        try {
            ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            clientId = info.metaData.getString(isDebug ? "GOOGLEPLAY_DEBUG_CLIENT_ID" : "GOOGLEPLAY_RELEASE_CLIENT_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "call googlePlay.获取  clientId = " + clientId);
        // Requests email and an ID token for clientId, which is why the account in
        // onAccountChanged can supply getEmail and getIdToken.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(clientId.toString())
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(sContext, googleSignInOptions);
        Log.d(TAG, "call googlePlay.init ================== end  clientId = " + clientId);
    }

    private void signIn() {
        Log.d(TAG, " call googlePlay signIn()");
        // Rebuilds the client when onDisconnected cleared it after a failed sign-in; the result
        // arrives later in onActivityResult.
        if (mGoogleSignInClient == null) {
            initGooglePlaySigninClient();
        }
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, " call googlePlay onConnected(): connected to Google APIs 登录成功");
        // Compares object references, not account ids, so only a different GoogleSignInAccount
        // object triggers onAccountChanged.
        if (mSignedInAccount != googleSignInAccount) {
            mSignedInAccount = googleSignInAccount;
            onAccountChanged(mSignedInAccount);
        }
    }

    private void onAccountChanged(GoogleSignInAccount account) {
        Log.d(TAG, " call googlePlay Sign-in successful! Loading game state from cloud.");
        try {
            // Fields are written into the caller's doLogin object; head receives the photo Uri
            // object as returned by getPhotoUrl.
            googlePlayLoginParams.put("email", account.getEmail());
            googlePlayLoginParams.put("token", account.getIdToken()); // 唯一标识，可以用来想服务器发起登录校验
            googlePlayLoginParams.put("userId", account.getId()); //google ID
            googlePlayLoginParams.put("nickName", account.getDisplayName());
            googlePlayLoginParams.put("head", account.getPhotoUrl());
            _handlerCallback(googlePlayLoginParams, 0, "googlePlayLoginSuccess");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出google登录
     */
    public void signOut() {
        Log.d(TAG, " call googlePlay signOut()");
        //登录失败后客户端已被清空，无需登出
        if (mGoogleSignInClient == null) {
            return;
        }
        // The sign-out result is only logged; invoke has already returned success true for
        // doLogout before this completes.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, " call googlePlay signOut(): success");
                        }
                    }
                });
    }

    private void onDisconnected() {
        // Clearing the client makes the next signIn rebuild it and makes signOut return early
        // until then.
        mGoogleSignInClient = null;
    }


//=================================GOOGLE LOGIN END===========================================

    //打开googlepaly 商店
    public static void openGooglePlay() {
        // Targets the store app by package name with this app's own id; if startActivity throws,
        // for example when that package is absent, the catch opens the same details page as a web
        // URL.
        Log.d(TAG, "call googlePlay openGooglePlay:   打开play商店" + sContext.getPackageName());
        try {
            if (sContext.getPackageName() != null) {
                Uri uri = Uri.parse("market://details?id=" + sContext.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                //判断是不是有安装google play商店软件
                intent.setPackage("com.android.vending");
                // Needed because sContext need not be an Activity, and Android requires NEW_TASK
                // to start an activity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sContext.startActivity(intent);
            }
        } catch (Exception e) {
            //还没有google play 商店软件用浏览器打开
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + sContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sContext.startActivity(intent);
        }
    }

    @Override
    public String invoke(String action, JSONObject data) {
        // Returns {"success":true} for every recognized action and false for unknown ones. True
        // means only that the action was dispatched, because login, pay and query results arrive
        // later through _handlerCallback.
        Log.d(TAG, " call googlePlay invoide with params==================" + action + data.toString());
        boolean result = false;
        switch (action) {
            case "doLogin": {
                Log.d(TAG, " call googlePlay. 调用登录 1");
                googlePlayLoginParams = data;
                signIn();
                result = true;
                break;
            }
            case "doLogout": {
                Log.d(TAG, " call googlePlay. 调用登出 ");
                signOut();
                result = true;
                break;
            }
            case "doPay": {
                googlePlayPayParams = data;
                Log.d(TAG, " call googlePlay. 调用支付 33668" + data.toString());
                // optString gives "" when productId is missing, and the details query then runs
                // for an empty id.
                String productId = data.optString("productId");
                queryProductDetail(productId);
                result = true;
                break;
            }
            case "onRequestPay": {
                //监听支付请求
                Log.d(TAG, " call googlePlay. 收到 PLUGINS_EVENT_REQUEST_PAY " + data.toString());
                result = true;
                break;
            }
            case "onPayResult": {
                //收到发货结果，成功时消耗已购买商品
                Log.d(TAG, " call googlePlay. 收到 PLUGINS_EVENT_PAY_RESULT " + data.toString());
                // optInt defaults to 0, so {"success":1} consumes while {"success":0}, a missing
                // key or a negative value does nothing.
                int payResultCode = data.optInt("success");
                if (payResultCode > 0) {
                    // Consumes every owned PURCHASED in-app item, not just the product named in
                    // data.
                    queryPurchases(true);
                }
                result = true;
                break;
            }
            case "onCollectionEvent": {
                Log.d(TAG, " call googlePlay. 收到 PLUGINS_COLLECTION_EVENT " + data.toString());
                result = true;
                break;
            }
            case "queryUnUsed": {
                // Stored before the query because the asynchronous listener reads it through
                // unUsedCallback.
                googlePlayUnUsedParams = data;
                Log.d(TAG, " call googlePlay. 收到 查询未使用商品信息 ");
                queryPurchases(false);
                result = true;
                break;
            }
            // Accepted and answered with success true without doing anything.
            case "loadVideo":
            case "showVideo":
                result = true;
                break;
            case "openGooglePlay":
                openGooglePlay();
                result = true;
                break;
            //googlereview
            case "showGoogleReview":
                Log.d(TAG, " googleReview. 调用googlereview ");
                ShowGoogleReview();
                result = true;
                break;
            default:
                break;
        }

        JSONObject jObject = null;
        try {
            // Formats to the literal {"success":true} or {"success":false}; the empty-string
            // return below applies only if parsing it fails.
            jObject = new JSONObject(String.format("{\"%s\":%s}", "success", result ? "true" : "false"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jObject != null ? jObject.toString() : "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, " call googlePlay onActivityResult()...." + requestCode);
        // resultCode is not checked; the outcome comes from the task, so a cancelled or failed
        // sign-in surfaces as ApiException.
        if (requestCode == RC_SIGN_IN) {
            //登录完成时的回调处理。
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                //返回值GoogleSignInAccount是google组件定义的结构体
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                Log.d(TAG, " call googlePlay onActivityResult()...ERROR...." + apiException.toString());
                // A failed sign-in only clears the client; the caller receives no failure event.
                onDisconnected();
            }
        }
    }

    public void ShowGoogleReview() {
        // Does nothing until init's review request has delivered reviewInfo; the completion
        // handler logs the same message whether or not a prompt was shown.
        if (null != reviewInfo) {
            manager.launchReviewFlow(this.mActivity, reviewInfo).addOnCompleteListener(result -> {
                Log.d(TAG, " googleplayreview ================== show isSuccessful");
            });
        }
    }

    public int getErrorCode() {
        return -1;
    }
}

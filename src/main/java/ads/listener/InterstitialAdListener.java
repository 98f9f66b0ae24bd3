/*
 * Callbacks for interstitial ad load failure, closing, show failure and reward, each keyed by ad
 * unit id.
 */
package ads.listener;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialAdLoadFailed(String adUnitId);

    void onInterstitialAdLoadFailedWithReason(String adUnitId, String reason);

    void onInterstitialAdClosed(String adUnitId);

    void onInterstitialAdShowFailed(String adUnitId, String reason);

    void onInterstitialAdRewarded(String adUnitId, int reward);
}

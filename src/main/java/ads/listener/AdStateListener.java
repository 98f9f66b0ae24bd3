/*
 * Callbacks that report per-unit state changes and finished loads, each keyed by ad unit id.
 */
package ads.listener;

import com.ironsource.sdk.WPAD.b;

public interface AdStateListener extends AdListener {

    void onAdStateChanged(String adUnitId, b state);

    void onAdLoaded(String adUnitId, String unitType);
}

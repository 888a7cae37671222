// Stand-in for the ad consent library (com.ayoubfletcher.consentsdk), which no registry serves here.
// Ad services are not rebuilt: no consent form is shown and nothing is sent anywhere.
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    public interface ConsentCallback {
        void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    /**
     * With no consent server the user's location stays unknown, so the result is always true.
     */
    public void checkConsent(ConsentCallback callback) {
        callback.onResult(true);
    }

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addPrivacyPolicy(String privacyPolicyUrl) {
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK();
        }
    }
}

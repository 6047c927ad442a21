// Stand-in for the AdMob library's interstitial ad. The ad service is not rebuilt: there is no ad network here,
// so LoadAd raises eventName_failedtoreceivead and the ad is never ready.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    public static class InterstitialAdWrapper {
        private String eventName;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.eventName = eventName;
        }

        public void LoadAd(BA ba) {
            ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", "No ad network");
        }

        public boolean getReady() {
            return false;
        }

        /**
         * Does nothing here; the real interstitial displays its loaded ad.
         */
        public void Show(BA ba) {
        }
    }
}

// Stand-in for the earn SDK's reward-ad launcher (the reward video offered when leaving the app): no ad service
// here, so a launch shows nothing.
package com.mediation;

import android.app.Activity;

public final class AdLauncher {

    private AdLauncher() {
    }

    public static void launch(Activity activity, int scene) {
    }
}

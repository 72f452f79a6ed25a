// Stand-in for the ad SDK's (mobi.android) component holder. The SDK keeps its ads off the activity named here;
// this stand-in shows no ads, so there is nothing to keep off.
package mobi.android.base;

import android.app.Activity;

public final class ComponentHolder {

    private ComponentHolder() {
    }

    public static void setNoDisplayActivity(Activity activity) {
    }
}

// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk.api) content page (a feed of videos and ads). No such
// service here: its fragment is a plain empty Fragment.
package com.kwad.sdk.api;

import android.support.v4.app.Fragment;

public class KsContentPage {

    public Fragment getFragment() {
        return new Fragment();
    }
}

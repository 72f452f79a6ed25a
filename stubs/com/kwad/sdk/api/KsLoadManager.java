// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk.api) load manager.
package com.kwad.sdk.api;

public class KsLoadManager {

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }
}

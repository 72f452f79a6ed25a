// Stand-in for the ad-mediation SDK's (com.zendeza.mediation) loaded native ad.
package com.zendeza.mediation;

import android.view.ViewGroup;

public interface NativerAdResponse {
    void show(ViewGroup container);
}

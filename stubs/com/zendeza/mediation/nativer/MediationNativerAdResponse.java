// Stand-in for the ad-mediation SDK's (com.zendeza.mediation.nativer) loaded mediated native ad.
package com.zendeza.mediation.nativer;

import android.view.ViewGroup;

import com.zendeza.mediation.MediationAdShowListener;

public interface MediationNativerAdResponse {
    void show(ViewGroup container, MediationAdShowListener listener);
}

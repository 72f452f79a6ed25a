package com.shared;

import com.ads.mediation.FragmentPresenter;

/** The presenter of the Me tab: holds its view while it is shown. */
public class MePresenter extends FragmentPresenter<MeView> {
}

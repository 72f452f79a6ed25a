package com.ads.mediation;

/** The presenter of the empty tab page. */
public class EmptyPresenter extends FragmentPresenter<BaseCallback> {
}

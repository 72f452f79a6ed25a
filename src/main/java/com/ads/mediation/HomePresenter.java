package com.ads.mediation;

/** The presenter of the Home tab: the tab fills itself from its calendar, so it only holds the view. */
public class HomePresenter extends FragmentPresenter<HomeView> {
}

package com.mediation;

import com.ads.mediation.FragmentPresenter;

/** The presenter of the HuangLi tab: the tab renders its day itself, so it only holds the view. */
public class HuangLiPresenter extends FragmentPresenter<HuangLiView> {
}

/*
 * The view is a public field that is set by attachView and null again after detachView, so callers
 * must check it for null.
 */
package com.ads.mediation;

/** Presenter of a {@code BaseActivity}: holds its view while the activity lives. */
public class ActivityPresenter<V> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}

/*
 * Holds the view between attachView and detachView; after detachView the view is null, so callers
 * must check it before use.
 */
package com.ads.mediation;

/** Presenter of a {@code BaseFragment}: holds its view between onActivityCreated and onDestroyView. */
public class FragmentPresenter<V> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}

/*
 * Holds back loadData until the fragment both has a view and has been told by setUserVisibleHint
 * that it is visible, as happens with ViewPager pages. onCreateView inflates, binds and creates
 * the presenter, runs initWidget then initListener, marks the view as created and re-arms
 * isNeedLoad, then tries lazyLoad. setUserVisibleHint(true) tries it as well. Whichever of the two
 * arrives second triggers the load, and isNeedLoad limits it to once per created view.
 */
package com.gd.useful.calendar.mvpbase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ads.mediation.BaseCallback;
import com.ads.mediation.FragmentPresenter;

/**
 * Fragment懒加载
 *
 */
public abstract class LazyLoadFragment<P extends FragmentPresenter> extends Fragment implements BaseCallback {
    //懒加载过程中判断View是否初始化完毕
    public boolean isViewCreated = false;
    //Fragment是否对用户可见
    public boolean isVisibleToUser = false;
    /**
     * Set back to true on each onCreateView, so a recreated view loads again once visible.
     */
    public boolean isNeedLoad = true;
    public P presenter;
    public Unbinder unbinder;

    /**
     * 返回当前Fragment的布局文件
     */
    public abstract int getLayoutId();

    /**
     * 返回presenter
     */
    public abstract P createPresenter();

    /**
     * 加载布局中的控件
     */
    public abstract void initWidget(View root);

    /**
     * 控件的具体操作
     */
    public abstract void initListener(View root);

    /**
     * 首次加载数据
     */
    public abstract void loadData();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes of the XML root are not applied.
        View root = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, root);
        // A new presenter is made per view; it is attached later, in onActivityCreated.
        presenter = createPresenter();
        initViews(root);
        isViewCreated = true;
        isNeedLoad = true;
        lazyLoad();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set in onCreateView, so this is non-null whenever a view was created.
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void initViews(View root) {
        initWidget(root);
        initListener(root);
    }

    /**
     * viewpager会执行此方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint only records the state and leaves isNeedLoad alone, so hiding and showing
        // the page again does not reload.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            lazyLoad();
        } else {
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public final void lazyLoad() {
        // Example: an offscreen page creates its view with isVisibleToUser false, so nothing
        // loads. Swiping to it sends hint true, which loads and clears isNeedLoad, so later hints
        // do nothing.
        if (isViewCreated && isVisibleToUser && isNeedLoad) {
            loadData();
            // Cleared only after loadData returns; if loadData throws, the next call tries again.
            isNeedLoad = false;
        }
    }

}

/*
 * Base fragment that keeps an argument Bundle across recreation, creates a presenter in each
 * onCreate, and shows its layout inside an AbstractUiLoader. Calls run in this order: onAttach
 * stores the context that getContext returns; onCreate restores the bundle from saved state, or
 * takes it from the arguments, and calls createPresenter; onCreateView builds the loader in
 * LOADING and binds ButterKnife to it; onActivityCreated attaches the presenter and calls
 * initData. onDestroyView detaches and unbinds, and onSaveInstanceState writes the bundle back
 * under the key that onCreate reads.
 */
package com.gd.useful.calendar.mvpbase;

import android.content.Context;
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
import com.ads.mediation.StringDecoder;

public abstract class BaseFragment<T extends FragmentPresenter> extends Fragment implements BaseCallback {

	public AbstractUiLoader uiLoader;

	/**
	 * 存储fragment参数的Bundle
	 */
	public Bundle bundle;

	/**
	 * Replaced in each onCreate; may be null if createPresenter returns null, which every use here
	 * checks for.
	 */
	public T presenter;
	/**
	 * 用于销毁的
	 */
	public Unbinder unbinder;

	/**
	 * 上下文
	 */
	public Context context;

	@Override
	public Context getContext() {
	    // Returns the context captured in onAttach. It is null before the first attach and is
	    // never cleared afterwards.
	    return this.context;
	}

	/**
	 * 当前Fragment渲染的视图View
	 */
	public abstract int getLayoutId();

	/**
	 * 创建associating Presenter实例对象
	 */
	public abstract T createPresenter();

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (presenter != null) {
			presenter.attachView(this);
		}
		initData();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			//重新启动后，恢复原来的事件信息
			bundle = savedInstanceState.getBundle(StringDecoder.decode("CxkCDSAs"));
		} else {
			// On a fresh start the bundle is never null, because missing arguments become an empty
			// Bundle.
			bundle = getArguments() == null ? new Bundle() : getArguments();
		}
		presenter = createPresenter();
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (uiLoader == null) {
			// Kept across view recreation, so a second onCreateView in the same instance returns
			// the same loader; it is built from the context field set in onAttach.
			uiLoader = new AbstractUiLoader(context) {
				@Override
				public View createView(ViewGroup container) {
					return LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
				}
			};
		}

		uiLoader.setStatus(AbstractUiLoader.State.LOADING);
		// Bound against the loader because the loader is the root view returned to the framework.
		unbinder = ButterKnife.bind(this, uiLoader);
		return uiLoader;
	}

	//初始化数据
	public abstract void initData();

	/** The fragment's view; throws while it has none (the tabs call it as on later Fragment versions). */
	public final View requireView() {
		View view = getView();
		if (view == null) {
			throw new IllegalStateException("Fragment " + this + " has no view");
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// The presenter is detached but kept, and the next onActivityCreated attaches it again.
		if (presenter != null) {
			presenter.detachView();
		}
		if (unbinder != null) {
			//解绑控件的点击事件等
			unbinder.unbind();
		}
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (bundle != null) {
			// Uses the same key that onCreate reads; a null bundle is not saved.
			outState.putBundle(StringDecoder.decode("CxkCDSAs"), bundle);
		}
	}
}

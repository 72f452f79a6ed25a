/*
 * Shows picker content in one of two modes chosen by isDialog(). In dialog mode the layout is
 * inflated into dialogRoot and shown by a Dialog; otherwise it goes into popupRoot, which is added
 * to and removed from a decor view with optional slide animations. config must be set before
 * initViews, and initAnimations must run before an animated show or dismiss in popup mode. isAdded
 * and isDismissing track the popup's life so that repeated show or dismiss calls do nothing while
 * one is under way.
 */
package com.ads.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;

/**
 * Dialog Popup的父类
 * 使用inflate，然后手动添加到Window/Contentview
 * 需要注意的是，rootview是最大的容器，即outmost container，而实际内容是内部的content container
 */

public class PickerPopup {
    //最外层容器
    public ViewGroup popupRoot;
    /**
     * Root used in dialog mode; it becomes the Dialog's content, and a click on it dismisses.
     */
    public ViewGroup dialogRoot;
    //所有内容都布局在它内部
    public ViewGroup contentContainer;
    /**
     * In popup mode with no decorView in config, this must be an Activity because initViews casts
     * it.
     */
    public Context context;
    public DismissListener dismissListener;
    public Animation inAnimation;
    public Animation outAnimation;
    /**
     * Supplies cancelable, decorView and backgroundColor; it is read without a null check by
     * initViews, createDialog, updateCancelable and removePopupView.
     */
    public PickerConfig config;
    public Dialog dialog;
    public View view;
    //弹窗开启状态
    public boolean isAdded;
    //弹窗关闭状态
    public boolean isDismissing;
    /**
     * Picks the animation resources; changing it takes effect only at the next initAnimations
     * call.
     */
    public int gravity = Gravity.BOTTOM;
    /**
     * When false, the popup is added and removed at once, with no animation.
     */
    public boolean animated = true;

    public PickerPopup(Context context) {
        this.context = context;
    }

    //更新dialog cancelable属性
    public void updateCancelable() {
        // Does nothing before createDialog has built the dialog.
        if (dialog != null) {
            dialog.setCancelable(config.cancelable);
        }
    }

    public void initAnimations() {
        inAnimation = createInAnimation();
        outAnimation = createOutAnimation();
    }

    public final Animation createInAnimation() {
        // true asks for the entering animation and false (below) for the leaving one.
        int res = AnimationHelper.getAnimationStyle(gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    public final Animation createOutAnimation() {
        int res = AnimationHelper.getAnimationStyle(gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    public void initViews() {
        // The content fills the width, wraps its height and sits at the bottom of its parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (isDialog()) {
            // Inflated with no parent, so the dialog's setContentView decides its layout.
            dialogRoot = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, null, false);
            dialogRoot.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = dialogRoot.findViewById(R.id.content_container);
            // The 30 px side margins apply only in dialog mode.
            layoutParams.leftMargin = 30;
            layoutParams.rightMargin = 30;
            contentContainer.setLayoutParams(layoutParams);
            // createDialog checks dialogRoot, so it must come after the inflate above.
            createDialog();
            dialogRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            if (config.decorView == null) {
                // Falls back to the activity window's decor view; a non-Activity context throws
                // ClassCastException here.
                config.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            }
            // The decor view is passed only for layout params (attach is false); show() adds the
            // view later.
            popupRoot = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, config.decorView, false);
            popupRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // -1 keeps the layout's own background.
            if (config.backgroundColor != -1) {
                popupRoot.setBackgroundColor(config.backgroundColor);
            }
            contentContainer = popupRoot.findViewById(R.id.content_container);
            contentContainer.setLayoutParams(layoutParams);
        }
        // Must come last, because it dereferences the root that was just built.
        setKeyEnabled(true);
    }

    public boolean isDialog() {
        throw null;
    }

    /**
     * 创建Dialog
     */
    public void createDialog() {
        if (dialogRoot != null) {
            dialog = new Dialog(context, R.style.custom_dialog2);
            dialog.setCancelable(config.cancelable);
            dialog.setContentView(dialogRoot);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_scale_anim);
                window.setGravity(Gravity.CENTER);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(PickerPopup.this);
                    }
                }
            });
        }
    }

    /**
     * 返回此布局的子view
     *
     * @param id id
     * @return view
     */
    public View findViewById(int id) {
        // Searches only inside contentContainer, so initViews must have run.
        return contentContainer.findViewById(id);
    }

    /**
     * 显示弹窗
     * 弹窗已经显示或正在显示，重复调用此函数没有意义
     */
    public void show() {
        if (isDialog()) {
            showDialog();
        } else {
            // Adding a view that already has a parent would throw, so a second call returns early.
            if (isShowing()) return;
            // Set before the add so isShowing is already true during the in-animation.
            isAdded = true;
            //添加View会触发动画
            addViewToDecor(popupRoot);
            //请求聚焦来获取key事件
            popupRoot.requestFocus();
        }
    }

    public final void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 消失弹窗
     */
    public void dismiss() {
        if (isDialog()) {
            dismissDialog();
        } else {
            // Stops a second out-animation or removal while one is pending.
            if (isDismissing) return;
            if (animated) {
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 再进行移除View操作
                        removePopupView();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // The view is removed only when the out-animation ends.
                contentContainer.startAnimation(outAnimation);
            } else {
                removePopupView();
            }
            // Even without animation, removal is only posted, so this flag stays true until the
            // posted runnable clears it.
            isDismissing = true;
        }
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void removePopupView() {
        // Posted to the decor view's queue, so removal, the flag reset and the listener call
        // happen after the current callback returns.
        config.decorView.post(new Runnable() {
            @Override
            public void run() {
                config.decorView.removeView(popupRoot);
                isAdded = false;
                isDismissing = false;
                if (dismissListener != null) {
                    dismissListener.onDismiss(PickerPopup.this);
                }
            }
        });
    }

    public PickerPopup setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * 设置是否响应按键事件
     */
    public void setKeyEnabled(boolean enabled) {
        // The root must be focusable, or it will not get key events for the listener.
        ViewGroup root = (isDialog()) ? dialogRoot : popupRoot;
        // make sure the root view can be focused
        root.setFocusable(enabled);
        root.setFocusableInTouchMode(enabled);
        if (enabled) {
            root.setOnKeyListener(keyListener);
        } else {
            root.setOnKeyListener(null);
        }
    }

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent e) {
            // Only a back key down while showing is consumed; in dialog mode isShowing is false,
            // so this listener never dismisses there.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (e.getAction() == KeyEvent.ACTION_DOWN
                        && isShowing()
                ) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * 点击背景取消
     *
     * @param outsideTouchable 是否点击背景取消
     */
    public PickerPopup setOutsideTouchable(boolean outsideTouchable) {
        // popupRoot is null in dialog mode or before initViews, so the call then changes nothing.
        if (popupRoot != null) {
            View outmost = popupRoot.findViewById(R.id.outmost_container);
            if (outsideTouchable) {
                outmost.setOnTouchListener(touchListener);
            } else {
                outmost.setOnTouchListener(null);
            }
        }
        return this;
    }

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // Returns false so the touch still reaches other handlers after the dismiss starts.
            return false;
        }
    };

    /**
     * 查询弹窗显示状态
     */
    public boolean isShowing() {
        // In dialog mode this reports false, whatever the dialog's state.
        if (isDialog()) return false;
        // isAdded covers the time before the add and until the posted removal runs.
        return popupRoot.getParent() != null || isAdded;
    }

    public final void addViewToDecor(View view) {
        config.decorView.addView(view);
        if (animated) {
            // Plays the in-animation on the content, not the root, so the background shows at
            // once.
            contentContainer.startAnimation(inAnimation);
        }
    }

}

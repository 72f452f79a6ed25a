package com.mediation;

import butterknife.internal.DebouncingOnClickListener;

/** The click listener of the hand-written {@code *_ViewBinding} classes: ButterKnife's debounced one. */
public abstract class ClickCallback extends DebouncingOnClickListener {
}

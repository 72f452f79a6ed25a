package com.ads.mediation;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for Disposables that hold an element that needs to be disposed as well;
 * calls onDispose(T) with the current value when the Disposable is disposed.
 *
 * @param <T> the element type
 */
public abstract class ValueDisposable<T> extends AtomicReference<T> implements Disposable {
    public static final long serialVersionUID = 6537757548749041217L;

    /**
     * Construct a ValueDisposable with the given initial value as
     * the reference.
     *
     * @param value the value to store initially, checked for null
     */
    public ValueDisposable(T value) {
        super(Preconditions.checkNotNull(value, StringDecoder.decode("")));
    }

    /**
     * Called with the now "owned" current value reference when this Disposable
     * gets disposed.
     * @param value the value to dispose, not null
     */
    public abstract void onDispose(@NonNull T value);

    @Override
    public final void dispose() {
        if (get() != null) {
            T value = getAndSet((T)null);
            if (value != null) {
                onDispose(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}

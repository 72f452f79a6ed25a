package com.common;

import com.ads.mediation.ResponseCallback;

/** The answer to an ApiClient request, under the name the notification service uses (see ResponseCallback). */
public interface RequestCallback<T> extends ResponseCallback<T> {
}

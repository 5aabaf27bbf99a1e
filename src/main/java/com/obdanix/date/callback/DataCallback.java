package com.obdanix.date.callback;

/** Result of a model's load: the data, or word that there is no network. */
public interface DataCallback<T> {

    void onSuccess(T data);

    void onNetworkUnavailable();
}

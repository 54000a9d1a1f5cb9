package com.pelridor.abcpay.base.mvp;

/**
 * Holds the attached view. Java, so that Kotlin callers can use both the property forms
 * (view, mvpView, isViewAttached) and the call forms (view(), getView(), getMvpView(), isViewAttached()).
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    public V view() {
        return view;
    }

    public V getMvpView() {
        return view;
    }
}

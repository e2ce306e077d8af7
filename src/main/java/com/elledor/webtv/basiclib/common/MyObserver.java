/*
 * Lifecycle observer whose only active callback is ON_DESTROY, which walks the shared
 * DisposableList and then empties it; the create, resume and pause handlers do nothing.
 */
package com.elledor.webtv.basiclib.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyObserver implements LifecycleObserver {
    private static final String TAG = "MyObserver";

    private void disposeAll(List<Disposable> disposables) {
        for (int i = 0; i < disposables.size(); i++) {
            Disposable disposable = disposables.get(i);
            if (disposable != null) {
                disposable.dispose();
            }
        }
        // The clear runs after the loop and on the global list. Any observer's destroy event
        // therefore drops every Disposable added so far, whichever lifecycle owner registered it.
        DisposableList.getInstance().clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void connectListener() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void disconnectListener() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyListener() {
        disposeAll(DisposableList.getInstance().getDisposables());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void oncreateListener() {
    }
}

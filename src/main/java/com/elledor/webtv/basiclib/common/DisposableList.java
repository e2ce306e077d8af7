/*
 * Process-wide singleton holding RxJava Disposables in an unsynchronized ArrayList. Callers add to
 * it, and MyObserver reads the list on destroy and then clears it. getDisposables hands out the
 * backing list itself.
 */
package com.elledor.webtv.basiclib.common;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DisposableList {
    private static final DisposableList instance = new DisposableList();
    private List<Disposable> disposables = new ArrayList<>();

    private DisposableList() {
    }

    public static DisposableList getInstance() {
        return instance;
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }

    public List<Disposable> getDisposables() {
        return disposables;
    }
}

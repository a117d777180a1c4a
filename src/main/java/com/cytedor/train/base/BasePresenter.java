/*
 * Collects Rx subscriptions and cancellable requests so one stop() call releases both.
 * Subscriptions are disposed together, then each queued request is cancelled in the order it was
 * added.
 */
package com.cytedor.train.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.Queue;

public class BasePresenter {

    protected CompositeDisposable disposables = new CompositeDisposable();
    protected Queue<BaseRequest> requestQueue = new LinkedList<>();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void addRequest(BaseRequest request) {
        requestQueue.add(request);
    }

    public void pause() {

    }

    public void stop() {
        if (!disposables.isDisposed()) {
            // Once the CompositeDisposable is disposed, anything added to it later is disposed at
            // once, so subscriptions made after stop() do not run.
            disposables.dispose();
        }

        // Polling empties the queue, so a second stop() finds nothing left to cancel.
        while (!requestQueue.isEmpty()) {
            BaseRequest request = requestQueue.poll();
            if (request != null) {
                request.cancel();
            }
        }
    }
}

package com.cytedor.train.base;

import io.reactivex.disposables.a_2;
import io.reactivex.disposables.b_2;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Collects subscriptions and requests so that one stop() call releases them all.
 */
public class BasePresenter {

    protected a_2 disposables = new a_2();
    protected Queue<BaseRequest> requestQueue = new LinkedList<>();

    protected void addDisposable(b_2 disposable) {
        disposables.a(disposable);
    }

    protected void addRequest(BaseRequest request) {
        requestQueue.add(request);
    }

    public void pause() {

    }

    /**
     * Disposal is guarded so it runs at most once, and the queue is drained so each request is
     * cancelled once and not kept.
     */
    public void stop() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        while (!requestQueue.isEmpty()) {
            BaseRequest request = requestQueue.poll();
            if (request != null) {
                request.cancel();
            }
        }
    }
}

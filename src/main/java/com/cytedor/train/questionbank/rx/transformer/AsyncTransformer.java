/*
 * Routes any RxJava 2 stream type through background subscription and main-thread delivery, so one
 * instance can be passed to compose() on an Observable, Flowable, Single, Maybe or Completable.
 * Each apply overload returns the upstream re-wired and leaves its items, errors and completion
 * otherwise unchanged, so operators placed after compose() run on the Android main thread.
 * Instances come from Transformers.async().
 */
package com.cytedor.train.questionbank.rx.transformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;

public final class AsyncTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
        CompletableTransformer, FlowableTransformer<T, T>, MaybeTransformer<T, T> {

    /**
     * Package-private, so code outside this package gets instances through Transformers.async().
     */
    AsyncTransformer() {
    }

    @Override
    public ObservableSource<T> apply(@NonNull Observable<T> observable) {
        // Subscription happens on Schedulers.io() and emissions are delivered on AndroidSchedulers.mainThread(); every overload
        // below applies the same two schedulers in the same order.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public org.reactivestreams.Publisher<T> apply(@NonNull Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Completable carries no items, so only its completion or error signal is moved to the main
     * thread, and the class's type parameter plays no part here.
     */
    @Override
    public CompletableSource apply(@NonNull io.reactivex.Completable completable) {
        return completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public MaybeSource<T> apply(@NonNull Maybe<T> maybe) {
        return maybe.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public SingleSource<T> apply(@NonNull Single<T> single) {
        return single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

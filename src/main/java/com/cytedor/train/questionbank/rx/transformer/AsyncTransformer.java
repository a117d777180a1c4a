package com.cytedor.train.questionbank.rx.transformer;

import io.reactivex.a.b.a_2;
import io.reactivex.ae;
import io.reactivex.af;
import io.reactivex.ai;
import io.reactivex.annotations.e;
import io.reactivex.ao;
import io.reactivex.ap;
import io.reactivex.f.b_2;
import io.reactivex.g;
import io.reactivex.h;
import io.reactivex.j;
import io.reactivex.p;
import io.reactivex.q;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.z;

/**
 * One transformer serves Observable, Flowable, Completable, Maybe and Single, so the same instance
 * can be passed to compose on any of these stream types.
 */
public final class AsyncTransformer<T> implements af<T, T>, ap<T, T>,
        h, p<T, T>, x<T, T> {

    AsyncTransformer() {
    }

    @Override
    public ae<T> apply(@e z<T> observable) {
        // Subscription happens on b_2.b() and emissions are delivered on a_2.a(); every overload
        // below applies the same two schedulers in the same order.
        return observable.subscribeOn(b_2.b()).observeOn(a_2.a());
    }

    @Override
    public org.b.b_2<T> apply(@e j<T> flowable) {
        return flowable.c(b_2.b())
                .a(a_2.a());
    }

    @Override
    public g apply(@e io.reactivex.a_2 completable) {
        return completable.b(b_2.b())
                .a(a_2.a());
    }

    @Override
    public w<T> apply(@e q<T> maybe) {
        return maybe.b(b_2.b())
                .a(a_2.a());
    }

    @Override
    public ao<T> apply(@e ai<T> single) {
        return single.b(b_2.b())
                .a(a_2.a());
    }
}

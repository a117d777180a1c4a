package com.cytedor.train.base;

import android.util.Log;

import com.zhy.http.okhttp.request.RequestCall;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class BaseModel {

    protected void createStringObservable(final RequestCall request, Observer<String> o) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // SocketTimeoutException is caught before IOException, its superclass; swapping
                // the catches would send timeouts into the general I/O branch.
                try {

                    e.onNext(request.execute().body().string());

                } catch (SocketTimeoutException time){
                    e.onError(time);
                } catch (IOException io) {
                    // Any other I/O failure goes to the observer as an error; once the
                    // subscription is disposed it only logs.
                    if (!e.isDisposed()) {
                        e.onError(io);
                    } else {
                        Log.d(BaseModel.class.getName(), "cancel request");
                    }
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o);
    }

}

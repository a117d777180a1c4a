package com.cytedor.train.base;

import android.util.Log;

import com.zhy.http.okhttp.e.h;

import io.reactivex.a.b.a_2;
import io.reactivex.ab;
import io.reactivex.ac;
import io.reactivex.ag;
import io.reactivex.f.b_2;
import io.reactivex.z;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class BaseModel {

    protected void createStringObservable(final h request, ag<String> o) {
        z.create(new ac<String>() {
            @Override
            public void subscribe(ab<String> e) throws Exception {
                // SocketTimeoutException is caught before IOException, its superclass; swapping
                // the catches would send timeouts into the log-only branch.
                try {

                    e.a(request.d().h().string());

                } catch (SocketTimeoutException time){
                    e.a(time);
                } catch (IOException io) {
                    // Any other I/O failure only logs, so the observer gets no value and no error
                    // for it.
                    Log.d(BaseModel.class.getName(), "cancel request");
                }
            }
        })
        .subscribeOn(b_2.b())
        .observeOn(a_2.a())
        .subscribe(o);
    }

}

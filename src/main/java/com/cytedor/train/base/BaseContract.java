/*
 * Declares the view and presenter contracts: a view exposes its Context and receives its
 * presenter, and a presenter takes Bundle configuration plus lifecycle calls.
 */
package com.cytedor.train.base;

import android.content.Context;
import android.os.Bundle;

public interface BaseContract {

    interface BaseView<T> {
        Context getContext();

        void setPresenter(T presenter);
    }

    interface BasePresenter {
        void config(Bundle bundle);
        void init();
        void pause();
        void stop();
    }
}

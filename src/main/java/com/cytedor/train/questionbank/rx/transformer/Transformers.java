/*
 * Static entry point that returns a new AsyncTransformer on each call, typed to the caller's
 * stream.
 */
package com.cytedor.train.questionbank.rx.transformer;

public class Transformers {

    public static <T> AsyncTransformer<T> async() {
        return new AsyncTransformer<T>();
    }
}

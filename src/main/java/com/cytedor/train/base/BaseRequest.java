/*
 * Cancellation hook that lets a presenter cancel queued requests of any kind.
 */
package com.cytedor.train.base;

public interface BaseRequest {

    void cancel();
}

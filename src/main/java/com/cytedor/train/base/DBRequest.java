/*
 * Queueable request whose cancel() does nothing when a presenter stops.
 */
package com.cytedor.train.base;

public class DBRequest implements BaseRequest {
    @Override
    public void cancel() {

    }
}

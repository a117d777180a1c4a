/*
 * Callback invoked on every registered listener when SessionNotificartionManager broadcasts.
 */
package com.cytedor.train.questionbank;

public interface  SessionNotification {
    void notifyAllActivity();
}

// Stand-in for the Tencent MTA SDK (no registry serves it): only the members this app calls; it collects nothing.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    private static final long serialVersionUID = 1L;

    public MtaSDkException(String message) {
        super(message);
    }
}

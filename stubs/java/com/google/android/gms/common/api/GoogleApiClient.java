// Stand-in for Google App Indexing (no registry serves it): only the members this app calls; nothing is indexed.
package com.google.android.gms.common.api;

import android.content.Context;

/** Connects to nothing. */
public class GoogleApiClient {

    private GoogleApiClient() {
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}

// Stand-in for Google App Indexing (no registry serves it): only the members this app calls; nothing is indexed.
package com.google.android.gms.common.api;

/** Names a service that a GoogleApiClient can be built with. */
public final class Api {
    public Api() {
    }
}

// Stand-in for Google App Indexing (no registry serves it): only the members this app calls; nothing is indexed.
package com.google.android.gms.appindexing;

import android.net.Uri;

/** The indexed object of an Action. */
public class Thing {

    private Thing() {
    }

    public static class Builder {

        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}

// Stand-in for Android-NoSql's AndroidNoSql (com.github.florent37:android-nosql, no registry serves it): only the members this app calls.
package com.github.florent37.androidnosql;

import android.content.Context;

/** Entry point: sets up the store that {@link NoSql#getInstance()} hands out. */
public final class AndroidNoSql {

    private AndroidNoSql() {
    }

    /**
     * Opens the default store, kept in the app's private SharedPreferences, and loads what earlier
     * runs stored. Call once from Application.onCreate, before any NoSql.getInstance().
     */
    public static void initWithDefault(Context context) {
        NoSql.init(context.getApplicationContext());
    }
}

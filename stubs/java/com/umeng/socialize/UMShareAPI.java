// Stand-in for the Umeng Share SDK (no registry serves it): only the members this app calls; nothing is ever shared.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No share ever starts another activity, so there is never a result to hand on. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

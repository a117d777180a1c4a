// Stand-in for ConvenientBanner's Holder (com.bigkoo:convenientbanner, no registry serves it): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Builds and fills the view of one banner page. */
public interface Holder<T> {

    /** Creates the page's view (called once per holder). */
    View createView(Context context);

    /** Shows the item at position in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}

// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo:convenientbanner, no registry serves it): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/** Told when a banner page is tapped. */
public interface OnItemClickListener {

    /** @param position index of the tapped page's item in the list given to setPages */
    void onItemClick(int position);
}

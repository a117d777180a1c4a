// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo:convenientbanner, no registry serves it): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes a new {@link Holder} for each banner page; H is the app's Holder class. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}

// Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner 2.0.x), which no registry
// serves: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new page holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

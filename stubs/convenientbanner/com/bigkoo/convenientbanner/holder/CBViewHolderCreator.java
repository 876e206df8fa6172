/** Stand-in for ConvenientBanner's CBViewHolderCreator (the library is not served by any registry): only the members this app calls. */
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder (a Holder implementation) for each page. */
public interface CBViewHolderCreator<VH> {

    VH createHolder();
}

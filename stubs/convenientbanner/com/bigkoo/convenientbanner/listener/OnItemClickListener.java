/** Stand-in for ConvenientBanner's OnItemClickListener (the library is not served by any registry): only the members this app calls. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}

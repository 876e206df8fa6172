/** Stand-in for AlertView's OnItemClickListener (the library is not served by any registry): only the members this app calls. */
package com.bigkoo.alertview;

/** o is the AlertView; position is -1 for cancel, then the destructive buttons, then the others. */
public interface OnItemClickListener {

    void onItemClick(Object o, int position);
}

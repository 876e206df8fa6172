/** Stand-in for AlertView's OnDismissListener (the library is not served by any registry): only the members this app calls. */
package com.bigkoo.alertview;

/** o is the AlertView that was dismissed. */
public interface OnDismissListener {

    void onDismiss(Object o);
}

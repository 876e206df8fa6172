/**
 * Stand-in for the second chat service's input-bar plugin (that service is not served by any
 * registry and is not rebuilt): an item of the conversation's "+" panel; only the members this app
 * calls.
 */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    /** The item was tapped in the conversation {@code fragment}. */
    void onClick(Fragment fragment, RongExtension extension);

    /** A result for an activity the plugin started from the conversation fragment. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}

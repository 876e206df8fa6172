/**
 * Stand-in for the second chat service's input bar (that service is not served by any registry
 * and is not rebuilt): a "+" button that opens a panel of the registered plugins; tapping one
 * calls its onClick with the conversation fragment. Built in code; there is no text box.
 */
package io.rong.imkit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;

public class RongExtension extends LinearLayout {
    private final LinearLayout pluginPanel;
    private final Button moreButton;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        moreButton = new Button(context);
        moreButton.setText("+");
        moreButton.setVisibility(View.GONE);
        addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pluginPanel = new LinearLayout(context);
        pluginPanel.setVisibility(View.GONE);
        addView(pluginPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pluginPanel.setVisibility(isExtensionExpanded() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** Shows the registered plugins for the conversation {@code fragment}. */
    public void setFragment(final Fragment fragment) {
        pluginPanel.removeAllViews();
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        // Lists every plugin registered through RongIM.registerPluginModule, whatever the
        // conversation type, whereas the real kit takes its plugins from its extension modules for
        // each conversation type.
        for (final IPluginModule plugin : RongIM.getInstance().getPluginModules()) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(size / 4, size / 4, size / 4, size / 4);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(plugin.obtainDrawable(getContext()));
            item.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(plugin.obtainTitle(getContext()));
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseExtension();
                    plugin.onClick(fragment, RongExtension.this);
                }
            });
            pluginPanel.addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        moreButton.setVisibility(pluginPanel.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public boolean isExtensionExpanded() {
        return pluginPanel.getVisibility() == View.VISIBLE;
    }

    public void collapseExtension() {
        pluginPanel.setVisibility(View.GONE);
    }
}

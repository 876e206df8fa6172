/**
 * Stand-in for the second chat service's row providers (that service is not served by any registry
 * and is not rebuilt): a message provider makes and fills the conversation rows of one message
 * content, named by its ProviderTag; only the members this app calls.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    /** Makes a row view. */
    View newView(Context context, ViewGroup group);

    /** Shows the messages of one content class. */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {

        /** Fills a row view made by newView with a message. */
        public abstract void bindView(View v, int position, T content, UIMessage message);

        /** A short text for the content, as in a conversation list. */
        public abstract Spannable getContentSummary(T data);

        /** Called when the row is tapped. */
        public void onItemClick(View view, int position, T content, UIMessage message) {
        }
    }
}

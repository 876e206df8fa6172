/**
 * Stand-in for the chat service's text message body (the chat service is not served by any
 * registry and is not rebuilt): holds the text; only the members this app calls.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}

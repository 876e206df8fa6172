/**
 * Stand-in for the chat service's message body (the chat service is not served by any registry
 * and is not rebuilt): the common type of message bodies; only the members this app calls.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}

/**
 * Stand-in for the second chat service's message content (that service is not served by any
 * registry and is not rebuilt): the common type of what a message carries; the app's message
 * kinds extend it. Only the members this app calls.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}

package io.rong.imlib.model;

/**
 * Stand-in for the second chat service's message content (that service is not served by any
 * registry and is not rebuilt): the common type of what a message carries; the app's message
 * kinds extend it. Only the members this app calls.
 */
public abstract class MessageContent {
}

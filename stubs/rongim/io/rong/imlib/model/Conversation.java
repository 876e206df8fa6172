/**
 * Stand-in for the second chat service's conversation (that service is not served by any registry
 * and is not rebuilt): only its type, as this app calls it.
 */
package io.rong.imlib.model;

public class Conversation {

    private Conversation() {
    }

    /** Kind of conversation; the name is the form used in conversation URIs. */
    public enum ConversationType {
        PRIVATE("private"), GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}

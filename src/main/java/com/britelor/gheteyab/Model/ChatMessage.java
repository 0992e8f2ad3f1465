/*
 * One chat message with its chat id, text, creation timestamp string and whether a USER or an
 * ADMIN sent it. Every field is set once in the constructor.
 */
package com.britelor.gheteyab.Model;

public class ChatMessage {

    public enum SenderType { USER, ADMIN }

    private String id;
    private String chatId;
    private String description;
    private String createdAt;
    private SenderType senderType;

    public ChatMessage(String id, String chatId, String description,
                       String createdAt, SenderType senderType) {
        this.id = id;
        this.chatId = chatId;
        this.description = description;
        this.createdAt = createdAt;
        this.senderType = senderType;
    }

    /**
     * Returns the first ten characters of createdAt, which is the date part of an ISO-style
     * timestamp; a null createdAt throws NullPointerException and a shorter one throws
     * StringIndexOutOfBoundsException.
     */
    public String getDateOnly() {
        return createdAt.substring(0, 10);
    }

    public String getDescription() { return description; }
    public String getCreatedAt() { return createdAt; }
    public SenderType getSenderType() { return senderType; }
}

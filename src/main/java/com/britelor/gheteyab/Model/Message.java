/*
 * One ticket message with sender id, sender name and whether a USER or an ADMIN wrote it. Every
 * field is fixed in the constructor, and only description, createdAt and senderType have getters.
 */
package com.britelor.gheteyab.Model;

public class Message {

    public enum SenderType {
        USER, ADMIN
    }

    private String id;
    private String ticketId;
    private String description;
    private String senderId;
    private String senderName;
    private String createdAt;
    private SenderType senderType;

    /**
     * Arguments are positional and all strings except senderType, so a swapped senderId and
     * senderName would compile without error.
     */
    public Message(String id, String ticketId, String description,
                   String senderId, String senderName,
                   String createdAt, SenderType senderType) {

        this.id = id;
        this.ticketId = ticketId;
        this.description = description;
        this.senderId = senderId;
        this.senderName = senderName;
        this.createdAt = createdAt;
        this.senderType = senderType;
    }

    /**
     * Returns the first ten characters of createdAt, the date portion of an ISO-style timestamp; a
     * null value throws NullPointerException and a shorter string throws
     * StringIndexOutOfBoundsException.
     */
    public String getDateOnly() {
        return createdAt.substring(0, 10);
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public SenderType getSenderType() {
        return senderType;
    }
}

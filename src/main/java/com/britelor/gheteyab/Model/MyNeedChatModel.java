package com.britelor.gheteyab.Model;

/**
 * One responder's chat about one of the buyer's needs: who answered, the last message and when.
 */
public class MyNeedChatModel {
    private String id;
    private String senderName;
    private String lastMessage;
    private String updatedAt;

    public MyNeedChatModel(String id, String senderName, String lastMessage, String updatedAt) {
        this.id = id;
        this.senderName = senderName;
        this.lastMessage = lastMessage;
        this.updatedAt = updatedAt;
    }

    public String getId() { return id; }
    public String getSenderName() { return senderName; }
    public String getLastMessage() { return lastMessage; }
    public String getUpdatedAt() { return updatedAt; }
}

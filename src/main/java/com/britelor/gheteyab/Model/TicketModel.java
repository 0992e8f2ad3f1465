/*
 * Immutable record of one ticket: all seven values are Strings, set once in the constructor and
 * read only through getters.
 */
package com.britelor.gheteyab.Model;

/**
 * A ticket a buyer sent to the seller, as the seller's list shows it.
 */
public class TicketModel {
    private String id;
    private String fullName;
    private String subject;
    /**
     * time, date and createdAt are three separate Strings; nothing here parses them or keeps them
     * consistent with one another.
     */
    private String time;
    private String date;
    private String imagePath;
    private String createdAt;

    public TicketModel(String id, String fullName, String subject, String time, String date, String imagePath, String createdAt) {
        this.id = id;
        this.fullName = fullName;
        this.subject = subject;
        this.time = time;
        this.date = date;
        this.imagePath = imagePath;
        this.createdAt = createdAt;
    }

    public String getId() { return id; }
    public String getFullName() { return fullName; }
    public String getSubject() { return subject; }
    public String getTime() { return time; }
    public String getDate() { return date; }
    public String getImagePath() { return imagePath; }
    public String getCreatedAt() { return createdAt; }
}

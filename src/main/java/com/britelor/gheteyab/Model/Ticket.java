/*
 * Holds a ticket's id, subject and creation time as strings, set in the constructor and only read
 * afterwards.
 */
package com.britelor.gheteyab.Model;

public class Ticket {
    private String id;
    private String subject;
    /**
     * Kept as the given string; no date parsing or format check happens here.
     */
    private String createdAt;

    public Ticket(String id, String subject, String createdAt) {
        this.id = id;
        this.subject = subject;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}

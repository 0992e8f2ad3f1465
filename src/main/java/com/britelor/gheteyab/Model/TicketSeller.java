/*
 * Holds one ticket's id, subject, creator and receiver names, status, creation time and receiver
 * image. Every field except the receiver image is fixed by the constructor; that one alone has a
 * setter, so it can be filled in or replaced after the object is built.
 */
package com.britelor.gheteyab.Model;

public class TicketSeller {
    private String id;
    private String subject;
    private String creatorName;    // نام سازنده
    private String receiver;       // نام گیرنده
    /**
     * A free-form string; no set of allowed status values is checked here.
     */
    private String status;
    private String createdAt;      // تاریخ ایجاد

    private String receiverImage;

    public TicketSeller(
            String id,
            String subject,
            String creatorName,
            String receiver,
            String status,
            String createdAt,
            String receiverImage
    ) {
        this.id = id;
        this.subject = subject;
        this.creatorName = creatorName;
        this.receiver = receiver;
        this.status = status;
        this.createdAt = createdAt;
        this.receiverImage = receiverImage;
    }

    // Getter ها
    public String getId() { return id; }
    public String getSubject() { return subject; }
    public String getCreatorName() { return creatorName; }
    public String getReceiver() { return receiver; }
    public String getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }

    // Getter و Setter برای عکس گیرنده
    public String getReceiverImage() { return receiverImage; }
    /**
     * Overwrites whatever the constructor stored, including with null, since the value is stored
     * as given.
     */
    public void setReceiverImage(String receiverImage) { this.receiverImage = receiverImage; }
}

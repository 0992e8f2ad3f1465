/*
 * Holds one wallet transaction's id, amount, status, time, description and type, set once by the
 * constructor and read through getters.
 */
package com.britelor.gheteyab.Model;

import java.util.Date;

public class WalletTransaction {
    private String id;
    /**
     * A boxed Long, so the amount may be null, and unboxing a null amount in arithmetic throws
     * NullPointerException.
     */
    private Long price;
    private String status;
    /**
     * The Date reference is stored and returned without copying, so changes made through it by any
     * holder show up here.
     */
    private Date createdAt;
    private String description; // 👈 توضیحات تراکنش
    private String type;        // 👈 نوع تراکنش

    public WalletTransaction(String id, Long price, String status, Date createdAt, String description, String type) {
        this.id = id;
        this.price = price;
        this.status = status;
        this.createdAt = createdAt;
        this.description = description;
        this.type = type;
    }

    public String getId() { return id; }
    public Long getPrice() { return price; }
    public String getStatus() { return status; }
    public Date getCreatedAt() { return createdAt; }
    public String getDescription() { return description; }
    public String getType() { return type; }
}

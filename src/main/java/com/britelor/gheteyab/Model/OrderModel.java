/*
 * An order summary row with id, user name, date string, image URL, integer total amount and status
 * string, all fixed in the constructor.
 */
package com.britelor.gheteyab.Model;

public class OrderModel {
    private String id;
    private String userName;
    private String date;
    private String imageUrl;
    private int totalAmount;
    private String status;

    /**
     * The three middle parameters are all Strings, so swapping date and imageUrl still compiles.
     */
    public OrderModel(String id, String userName, String date, String imageUrl, int totalAmount, String status) {
        this.id = id;
        this.userName = userName;
        this.date = date;
        this.imageUrl = imageUrl;
        this.totalAmount = totalAmount;
        this.status = status;
    }

    public String getId() { return id; }
    public String getUserName() { return userName; }
    public String getDate() { return date; }
    public String getImageUrl() { return imageUrl; }
    public int getTotalAmount() { return totalAmount; }
    public String getStatus() { return status; }
}

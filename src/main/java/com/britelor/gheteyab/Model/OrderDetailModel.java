/*
 * One product line in an order view: name, date string, image URL and quantity, set in the
 * constructor and read through getters.
 */
package com.britelor.gheteyab.Model;

public class OrderDetailModel {
    private String productName;
    private String date;
    private String imageUrl;
    private int quantity;

    public OrderDetailModel(String productName, String date, String imageUrl, int quantity) {
        this.productName = productName;
        this.date = date;
        this.imageUrl = imageUrl;
        this.quantity = quantity;
    }

    public String getProductName() {
        return productName;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getQuantity() {
        return quantity;
    }
}

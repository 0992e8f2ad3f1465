package com.britelor.gheteyab.Model;

/**
 * Read-only once built: there are no setters, so every field keeps its constructor value. Price
 * and quantity are ints and can never be null.
 */
public class ProductModelOrderDetails {
    private String title;
    private int price;
    private int quantity;
    private String serial;
    private String imageUrl;// لینک تصویر

    public ProductModelOrderDetails(String title, int price, int quantity, String serial, String imageUrl) {
        this.title = title;
        this.price = price;
        this.quantity = quantity;
        this.serial = serial;
        this.imageUrl = imageUrl;
    }

    public String getTitle() { return title; }
    public int getPrice() { return price; }
    public int getQuantity() { return quantity; }
    public String getSerial() { return serial; }
    public String getImageUrl() { return imageUrl; }
}

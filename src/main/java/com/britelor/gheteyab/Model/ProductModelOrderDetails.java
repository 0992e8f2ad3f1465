package com.britelor.gheteyab.Model;

/**
 * Read-only once built: there are no setters, so every field keeps its constructor value. Price
 * and passenger count are ints and can never be null.
 */
public class ProductModelOrderDetails {
    private String title;
    private int price;
    private int passengerCount;
    private String serial;
    private String imageUrl;// لینک تصویر

    public ProductModelOrderDetails(String title, int price, int passengerCount, String serial, String imageUrl) {
        this.title = title;
        this.price = price;
        this.passengerCount = passengerCount;
        this.serial = serial;
        this.imageUrl = imageUrl;
    }

    public String getTitle() { return title; }
    public int getPrice() { return price; }
    public int getPassengerCount() { return passengerCount; }
    public String getSerial() { return serial; }
    public String getImageUrl() { return imageUrl; }
}

/*
 * Holds one suggested product's name, description, prices, rating, discount and image URL, all set
 * once by the constructor and read through getters only; with no setters, an instance does not
 * change after it is built.
 */
package com.britelor.gheteyab.Model;

public class ProductSuggest {
    private String name;
    private String description;
    /**
     * Both prices are kept as strings, unlike the int discount and float rating, so any arithmetic
     * on them needs parsing by the caller.
     */
    private String newPrice;
    private String oldPrice;
    private float rating;
    private int discount;
    private String imageUrl;

    public ProductSuggest(String name, String description, String newPrice, String oldPrice,
                                  float rating, int discount, String imageUrl) {
        this.name = name;
        this.description = description;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
        this.rating = rating;
        this.discount = discount;
        this.imageUrl = imageUrl;
    }

    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getNewPrice() { return newPrice; }
    public String getOldPrice() { return oldPrice; }
    public float getRating() { return rating; }
    public int getDiscount() { return discount; }
    public String getImageUrl() { return imageUrl; }
}

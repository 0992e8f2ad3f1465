/*
 * Carries one similar product's id, name, discount, prices and image URL, fixed by the constructor
 * and exposed only through getters.
 */
package com.britelor.gheteyab.Model;

public class SimilarProduct {
    private String id;
    private String name;
    private int discount;
    private int price;
    /**
     * Stored exactly as passed in; nothing here derives it from price and discount.
     */
    private int originalPriceWithDiscount;
    private String imageUrl;

    /**
     * Discount comes before price among the int arguments, so swapping those two would compile
     * without error and store wrong values.
     */
    public SimilarProduct(String id, String name, int discount, int price, int originalPriceWithDiscount, String imageUrl) {
        this.id = id;
        this.name = name;
        this.discount = discount;
        this.price = price;
        this.originalPriceWithDiscount = originalPriceWithDiscount;
        this.imageUrl = imageUrl;
    }

    // getter ها
    public String getId() { return id; }
    public String getName() { return name; }
    public int getPrice() { return price; }
    public int getDiscount() { return discount; }
    public int getOriginalPriceWithDiscount() { return originalPriceWithDiscount; }
    public String getImageUrl() { return imageUrl; }
}

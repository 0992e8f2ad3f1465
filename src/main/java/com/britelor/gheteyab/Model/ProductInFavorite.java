/*
 * Mutable bean with no declared constructor, so it is built through the implicit no-argument one
 * and filled by setters. Until then the Strings are null and the ints are zero.
 */
package com.britelor.gheteyab.Model;

/**
 * The product a favourite points to.
 */
public class ProductInFavorite {
    private String id;
    private String name;
    private int discount;
    private int price;
    /**
     * Held apart from price and discount; nothing here derives it from them or checks that the
     * three agree.
     */
    private int originalPriceWithDiscount;
    private String image;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDiscount() { return discount; }
    public void setDiscount(int discount) { this.discount = discount; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public int getOriginalPriceWithDiscount() { return originalPriceWithDiscount; }
    public void setOriginalPriceWithDiscount(int originalPriceWithDiscount) { this.originalPriceWithDiscount = originalPriceWithDiscount; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}

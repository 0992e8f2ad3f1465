/*
 * A discounted product offer: id, name, price, discount, the price after discount, stock flag,
 * rating, category and brand names, and an image. Every field is set once through the constructors
 * and read through getters.
 */
package com.britelor.gheteyab.Model;

public class OfferModel {
    private String id;
    private String name;
    private int price;
    private int discount;
    private int originalPriceWithDiscount;
    private boolean isExists;
    private double rating;
    private String categoryName;
    private String brandName;
    private String image;
    /**
     * The short form delegates to the full constructor with isExists false, rating 0.0 and empty
     * category and brand names, so those getters return "" and not null.
     */
    public OfferModel(String id,String name,int discount,int price,int originalPriceWithDiscount, String image){
        this(id,name,discount,price,originalPriceWithDiscount, image,false,0.0,"","");
    }
    /**
     * Discount comes before price in both constructors, so new OfferModel(id, name, 20, 1000, 800,
     * img) stores discount 20 and price 1000.
     */
    public OfferModel(String id, String name, int discount, int price, int originalPriceWithDiscount,
                     String image, boolean isExists, double rating,
                     String categoryName, String brandName) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.discount = discount;
        this.price = price;
        this.originalPriceWithDiscount = originalPriceWithDiscount;
        this.isExists = isExists;
        this.rating = rating;
        this.categoryName = categoryName;
        this.brandName = brandName;
    }
    public String getId() { return id; }

    public String getName() { return name; }

    public int getPrice() { return price; }

    public int getDiscount() { return discount; }

    public int getOriginalPriceWithDiscount() { return originalPriceWithDiscount; }

    public boolean isExists() { return isExists; }

    public double getRating() { return rating; }

    public String getCategoryName() { return categoryName; }

    public String getBrandName() { return brandName; }

    public String getImage() { return image; }
}

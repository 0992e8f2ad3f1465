/*
 * Carries one product's display data as a read-only record: the single constructor takes every
 * value, and getters are the only way to read them back. The nested Image, Point, Brand, Model and
 * Category classes each wrap a single value, so a caller reaches a name in two calls, such as
 * getBrand().getName(), and must check the outer object for null first.
 */
package com.britelor.gheteyab.Model;

import java.util.List;

/**
 * A product row of the search, filter and offer lists. Brand, model, category and point may be
 * null when the product has none.
 */
public class FilterModel {
    private String id;
    private String name;
    private String description;
    private int discount;
    private int originalPrice;
    /**
     * Kept as its own field rather than computed from originalPrice and discount, so nothing here
     * keeps the three prices consistent.
     */
    private int originalPriceWithDiscount;
    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through getImages.
     */
    private List<Image> images;
    private Point point;
    private String serial;
    /**
     * This is the nested FilterModel.Brand, which holds only a name, not the package-level Brand
     * with id and image; Model below is shadowed the same way.
     */
    private Brand brand;
    private Model model;
    private Category category;

    public FilterModel(String id, String name, String description, int discount, int originalPrice,
                       int originalPriceWithDiscount, List<Image> images, Point point, String serial,
                       Brand brand, Model model, Category category) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.discount = discount;
        this.originalPrice = originalPrice;
        this.originalPriceWithDiscount = originalPriceWithDiscount;
        this.images = images;
        this.point = point;
        this.serial = serial;
        this.brand = brand;
        this.model = model;
        this.category = category;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public int getDiscount() { return discount; }
    public int getOriginalPrice() { return originalPrice; }
    public int getOriginalPriceWithDiscount() { return originalPriceWithDiscount; }
    public List<Image> getImages() { return images; }
    public Point getPoint() { return point; }
    public String getSerial() { return serial; }
    public Brand getBrand() { return brand; }
    public Model getModel() { return model; }
    public Category getCategory() { return category; }

    public static class Image {
        private String path;
        public Image(String path) { this.path = path; }
        public String getPath() { return path; }
    }

    public static class Point {
        /**
         * A float, so a fractional rating such as 4.5 is kept as it is rather than rounded.
         */
        private float point;
        public Point(float point) { this.point = point; }
        public float getPoint() { return point; }
    }

    public static class Brand {
        private String name;
        public Brand(String name) { this.name = name; }
        public String getName() { return name; }
    }

    public static class Model {
        private String name;
        public Model(String name) { this.name = name; }
        public String getName() { return name; }
    }

    public static class Category {
        private String name;
        public Category(String name) { this.name = name; }
        public String getName() { return name; }
    }
}

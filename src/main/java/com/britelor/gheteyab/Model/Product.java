/*
 * Stores one product row: id, name, serial, price, category and image are fixed at construction,
 * while count and the branch-product and selected flags can change through setters. branchProduct
 * and selected start false, so a new Product stays unselected until setSelected(true) is called.
 */
package com.britelor.gheteyab.Model;

import java.io.Serializable;

/**
 * A seller's product with its stock in a branch. Serializable, since product lists travel in a
 * Bundle.
 */
public class Product implements Serializable {
    private String id;
    private String name;
    private String serialNumber;
    private int price;
    private String categoryName;
    private String imagePath;
    /**
     * The stock count is held as a String, not a number, so a caller doing arithmetic on it must
     * parse it first.
     */
    private String count;
    private boolean branchProduct;
    private boolean selected;

    public Product(String id, String name, String serialNumber, int price, String categoryName, String imagePath, String count) {
        this.id = id;
        this.name = name;
        this.serialNumber = serialNumber;
        this.price = price;
        this.categoryName = categoryName;
        this.imagePath = imagePath;
        this.count = count;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getSerialNumber() { return serialNumber; }
    public int getPrice() { return price; }
    public String getCategoryName() { return categoryName; }
    public String getImagePath() { return imagePath; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public boolean isBranchProduct() { return branchProduct; }
    public void setBranchProduct(boolean branchProduct) { this.branchProduct = branchProduct; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

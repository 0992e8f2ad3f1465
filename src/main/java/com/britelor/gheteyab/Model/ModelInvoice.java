/*
 * An invoice record holding its id, status, integer total, creation timestamp, brenchName and a
 * list of ProductInfo lines. totalAmount is stored as passed; nothing here sums the ProductInfo
 * prices or quantities, so the two can disagree if the caller supplies inconsistent data. All
 * fields are fixed at construction.
 */
package com.britelor.gheteyab.Model;

import java.util.List;

public class ModelInvoice {
    private String id;
    private List<ProductInfo> productInfo;
    private String status;
    private int totalAmount;
    private String createdAt;
    private String brenchName;

    /**
     * The parameter order puts brenchName third, before status, which differs from the field
     * order; positional callers must follow this list.
     */
    public ModelInvoice(String id, List<ProductInfo> productInfo, String brenchName, String status, int totalAmount, String createdAt) {
        this.id = id;
        this.productInfo = productInfo;
        this.status = status;
        this.totalAmount = totalAmount;
        this.createdAt = createdAt;
        this.brenchName = brenchName;

    }

    public String getId() { return id; }

    public List<ProductInfo> getProductInfo() { return productInfo; }

    public String getStatus() { return status; }

    public int getTotalAmount() { return totalAmount; }

    public String getCreatedAt() { return createdAt; }

    public String getBrenchName() {return brenchName;}

    /**
     * One invoice line with a product name, a quantity, an integer price and an image path, all
     * fixed at construction.
     */
    public static class ProductInfo {
        private String name;
        private int quantity;
        private int price;
        private String imagePath;

        public ProductInfo(String name, int quantity, int price, String imagePath) {
            this.name = name;
            this.quantity = quantity;
            this.price = price;
            this.imagePath = imagePath;
        }

        public String getName() { return name; }
        public int getQuantity() { return quantity; }
        public int getPrice() { return price; }
        public String getImagePath() { return imagePath; }
    }
}

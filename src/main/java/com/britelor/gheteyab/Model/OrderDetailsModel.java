/*
 * Order detail data: seller and store names, origin and destination addresses, the delivery cost
 * and the list of ProductModel items. The cost is kept as a String, so callers must parse it
 * themselves before any arithmetic.
 */
package com.britelor.gheteyab.Model;

import java.util.List;

public class OrderDetailsModel {
    private String sellerName;
    private String storeName;
    private String originAddress;
    private String destinationAddress;
    private String deliveryCost;
    private List<ProductModel> products;

    /**
     * Every argument except the list is a String, so the compiler cannot catch swapped addresses
     * or names; the list is stored by reference.
     */
    public OrderDetailsModel(String sellerName, String storeName, String originAddress, String destinationAddress,
                             String deliveryCost, List<ProductModel> products) {
        this.sellerName = sellerName;
        this.storeName = storeName;
        this.originAddress = originAddress;
        this.destinationAddress = destinationAddress;
        this.deliveryCost = deliveryCost;
        this.products = products;
    }

    public String getSellerName() { return sellerName; }
    public String getStoreName() { return storeName; }
    public String getOriginAddress() { return originAddress; }
    public String getDestinationAddress() { return destinationAddress; }
    public String getDeliveryCost() { return deliveryCost; }
    public List<ProductModel> getProducts() { return products; }
}

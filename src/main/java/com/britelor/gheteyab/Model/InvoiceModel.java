/*
 * An order invoice summary: order id, status string, integer total, creation timestamp string and
 * its list of OrderItemModel lines. The total is stored as given and is not computed from the
 * lines.
 */
package com.britelor.gheteyab.Model;

import java.util.List;

public class InvoiceModel {
    private String orderId;
    private String status;
    private int totalAmount;
    private String createdAt;
    private List<OrderItemModel> products;

    /**
     * The products list is kept by reference, so the caller's later edits to it stay visible here.
     */
    public InvoiceModel(String orderId, String status, int totalAmount, String createdAt, List<OrderItemModel> products) {
        this.orderId = orderId;
        this.status = status;
        this.totalAmount = totalAmount;
        this.createdAt = createdAt;
        this.products = products;
    }
    public String getOrderId() { return orderId; }
    public String getStatus() { return status; }
    public int getTotalAmount() { return totalAmount; }
    public String getCreatedAt() { return createdAt; }
    public List<OrderItemModel> getProducts() { return products; }
}

/*
 * A favorite record linking a ProductInFavorite to a user id, with a soft-delete flag. It can be
 * built fully in one call or built empty and filled through setters.
 */
package com.britelor.gheteyab.Model;

public class Favorite {
    private String id;
    private ProductInFavorite product;
    private String user;
    private boolean isDeleted;

    /**
     * Leaves every reference null and isDeleted false until the setters are called.
     */
    public Favorite(){}
    public Favorite(String id, ProductInFavorite product, String user, boolean isDeleted) {
        this.id = id;
        this.product = product;
        this.user = user;
        this.isDeleted = isDeleted;
    }

    public String getId() { return id; }

    public ProductInFavorite getProduct() { return product; }

    public String getUser() { return user; }

    public boolean isDeleted() { return isDeleted; }

    public void setId(String id) { this.id = id; }

    public void setProduct(ProductInFavorite product) { this.product = product; }

    public void setUser(String user) { this.user = user; }

    public void setDeleted(boolean deleted) { isDeleted = deleted; }
}

/*
 * Bundles a category's id, name and image with its product list and the Adapter.Product instance
 * that shows those products. isLoaded and the adapter are not constructor parameters, so they
 * start as false and null and are set later through their setters.
 */
package com.britelor.gheteyab.Model;

import java.util.List;

public class CategoryModel {
    private String _id;
    private String name;
    private String image;
    private List<ProductModel> productList;
    private com.britelor.gheteyab.Adapter.Product productAdapter;
    private boolean isLoaded;

    /**
     * Stores the given list reference, so later changes made by the caller show up through
     * getProductList.
     */
    public CategoryModel(String id, String name, String image,List<ProductModel> productList) {
        this._id = id;
        this.name = name;
        this.image = image;
        this.productList=productList;
    }
    public boolean isLoaded() { return isLoaded; }
    public void setLoaded(boolean loaded) { isLoaded = loaded; }

    public String getId() { return _id; }

    public String getName() { return name; }
    public String getImage() { return image; }
    public List<ProductModel> getProductList(){ return productList; }
    public com.britelor.gheteyab.Adapter.Product getProductAdapter() { return productAdapter; }

    public void setProductAdapter(com.britelor.gheteyab.Adapter.Product productAdapter) { this.productAdapter = productAdapter; }
}

/*
 * Immutable pair of an image's id and its path, both set only by the constructor.
 */
package com.britelor.gheteyab.Model;

public class ProductImage {
    private String id;
    private String path;

    public ProductImage(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() { return id; }
    public String getPath() { return path; }
}

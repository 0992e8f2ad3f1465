package com.britelor.gheteyab.Model;

/**
 * A car brand with its logo path, which may be null.
 */
public class Brand {
    private String id;
    private String name;
    private String image;

    public Brand(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }

    @Override
    public String toString() { return name; }
}

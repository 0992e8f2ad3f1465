/*
 * Immutable record with the same five values as the buyer-side need row, but the image path field
 * is named img. The constructor fixes every value, and there are only getters.
 */
package com.britelor.gheteyab.Model;

/**
 * A buyer's need as sellers see it.
 */
public class NeedModel {
    private String id;
    private String description;
    private String firstName;
    private String lastName;
    private String img;

    public NeedModel(String id, String description, String firstName, String lastName, String img) {
        this.id = id;
        this.description = description;
        this.firstName = firstName;
        this.lastName = lastName;
        this.img = img;
    }

    public String getId() { return id; }
    public String getDescription() { return description; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getImg() { return img; }
}

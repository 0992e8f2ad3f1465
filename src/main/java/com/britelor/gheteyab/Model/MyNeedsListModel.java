/*
 * Immutable record of one need: the constructor takes the five values once and getters only read
 * them back. The owner's name is kept as separate first and last parts, so any full-name display
 * has to join them itself.
 */
package com.britelor.gheteyab.Model;

/**
 * One of the buyer's own needs (requests for a part).
 */
public class MyNeedsListModel {
    private String id;
    private String description;
    private String firstName;
    private String lastName;
    private String imagePath;

    public MyNeedsListModel(String id, String description, String firstName, String lastName, String imagePath) {
        this.id = id;
        this.description = description;
        this.firstName = firstName;
        this.lastName = lastName;
        this.imagePath = imagePath;
    }

    public String getId() { return id; }
    public String getDescription() { return description; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getImagePath() { return imagePath; }
}

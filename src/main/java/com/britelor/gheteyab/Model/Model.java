package com.britelor.gheteyab.Model;

/**
 * A car model. Spinners show it through ArrayAdapter, so toString gives the name.
 */
public class Model {
    private String id;
    private String name;

    public Model(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}

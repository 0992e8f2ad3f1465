/*
 * Immutable id-and-name pair; the constructor fixes both, and getters only read them back.
 */
package com.britelor.gheteyab.Model;

public class State {
    private String id;
    private String name;

    public State(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}

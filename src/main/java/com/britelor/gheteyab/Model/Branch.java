/*
 * Holds one branch record: the constructor sets only the id and name, which have no setters.
 * Address, state, city, flags and total amount start at Java defaults (null, false, zero) until
 * their setters fill them in.
 */
package com.britelor.gheteyab.Model;

/**
 * A seller's branch as the branch list shows it.
 */
public class Branch {
    private String _id;
    private String name;
    private String address;
    private String state;
    private String city;
    /**
     * deleted and active are separate flags, and nothing here stops a branch from being both
     * deleted and active.
     */
    private boolean deleted;
    private boolean active;
    private int totalAmount;

    public Branch(String _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public String get_id() { return _id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public int getTotalAmount() { return totalAmount; }
    public void setTotalAmount(int totalAmount) { this.totalAmount = totalAmount; }
}

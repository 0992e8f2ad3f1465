/*
 * An immutable review entry: text, a date string, the reviewer's user name and a float rating, all
 * fixed in the constructor and exposed through getters.
 */
package com.britelor.gheteyab.Model;

public class Didgah {
    private String desc;
    private String date;
    private String userName;
    private float rating;
    public Didgah(String desc, String date, String userName, float rating) {
        this.desc = desc;
        this.date = date;
        this.userName = userName;
        this.rating = rating;
    }

    public String getDesc() { return desc; }
    public String getDate() { return date; }
    public String getUserName() { return userName; }
    public float getRating() { return rating; }
}

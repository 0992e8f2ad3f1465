/*
 * An id and message pair with getters only; nothing in the class assigns the fields, so they read
 * null unless filled from outside its methods.
 */
package com.britelor.gheteyab.Model;

public class Notification {
    private String id;
    private String message;

    public String getId() { return id; }
    public String getMessage() { return message; }
}

/*
 * Public fields hold a success flag, two messages, a status code and nested VersionData.
 */
package com.britelor.gheteyab.Model;

public class VersionResponse {
    public boolean success;
    public String message;
    public String en_message;
    public int status;
    public VersionData data;
}

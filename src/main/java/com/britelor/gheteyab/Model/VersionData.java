/*
 * Public mutable fields hold an update flag, a mode number and version name.
 */
package com.britelor.gheteyab.Model;

// -------------------------
// Version Response Models
// -------------------------
public class VersionData {
    public boolean need_update;
    public int mode;
    public String version_name;
}

/*
 * A notification with title, caption and body text, set in the constructor and read through
 * getters.
 */
package com.britelor.gheteyab.Model;

public class NotificationModel {
    String title;
    String caption;
    String body;
    /**
     * The argument order is title, body, caption, so the second argument becomes the body and the
     * third the caption.
     */
    public NotificationModel(String title, String body, String caption) {
        this.title = title;
        this.caption = caption;
        this.body = body;
    }

    public String getTitle() { return title;}
    public String getCaption() { return caption; }
    public String getBody() { return body;}
}

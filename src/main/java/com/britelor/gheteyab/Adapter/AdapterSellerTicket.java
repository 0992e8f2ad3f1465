package com.britelor.gheteyab.Adapter;

import android.app.Activity;

import com.britelor.gheteyab.Model.Message;

import java.util.ArrayList;

/**
 * The seller's side of a buyer's ticket: the same bubbles as AdapterTicket, with USER the seller's
 * own messages (send_msg) and ADMIN the buyer's (recieved_msg).
 */
public class AdapterSellerTicket extends AdapterTicket {

    public AdapterSellerTicket(Activity activity, ArrayList<Message> messages) {
        super(activity, messages);
    }
}

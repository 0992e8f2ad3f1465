/*
 * Holds a static base URL shared by every instance, plus public phoneNumber and user fields that
 * callers set directly.
 */
package com.britelor.gheteyab.Model;

public class Otp {
    public static String url="https://api.shop.example/";
    public String phoneNumber;
    public String user;
}

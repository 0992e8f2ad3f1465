package com.britelor.gheteyab.Model;

import java.io.Serializable;

/**
 * What the seller wizard collects across its steps: the typed fields, the local image Uris shown
 * again on going back, and the uploaded images' ids sent with the request.
 */
public class SellerInfo implements Serializable {
    private String nationalCode;
    private String cardNumber;
    private String iban;
    private String profileImageUri;
    private String bankImageUri;
    private String idImage;
    private String bankImage;

    public String getNationalCode() { return nationalCode; }
    public void setNationalCode(String nationalCode) { this.nationalCode = nationalCode; }
    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public String getIban() { return iban; }
    public void setIban(String iban) { this.iban = iban; }
    public String getProfileImageUri() { return profileImageUri; }
    public void setProfileImageUri(String profileImageUri) { this.profileImageUri = profileImageUri; }
    public String getBankImageUri() { return bankImageUri; }
    public void setBankImageUri(String bankImageUri) { this.bankImageUri = bankImageUri; }
    public String getIdImage() { return idImage; }
    public void setIdImage(String idImage) { this.idImage = idImage; }
    public String getBankImage() { return bankImage; }
    public void setBankImage(String bankImage) { this.bankImage = bankImage; }
}

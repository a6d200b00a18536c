/*
 * Extends SalvageAssignment with a yard address split into four strings and a contact for vehOwner
 * made of a name, an email and a phone number split into four parts. Every field is a string with
 * a plain getter and setter that do no checks. The vehicle year, make and model come through the
 * parent's own accessors.
 */
package com.belremex.sdk.android.domain.salvor;

/**
 * A salvage assignment inspected at a yard: the yard's address and the vehicle owner's contact.
 */
public class InspectionLocationAssignment extends SalvageAssignment {

    /**
     * The yard address is kept as four separate strings; nothing here joins or validates them, so
     * code that shows a whole address has to combine the parts itself.
     */
    private String yardAddress;
    private String yardCity;
    private String yardState;
    private String yardZip;
    private String vehOwner;
    /**
     * The phone number is split into country code, area code, number and extension, each kept as a
     * string, so leading zeros survive and an empty extension stays distinct from a null one.
     */
    private String vehOwnerCountryCode;
    private String vehOwnerAreaCode;
    private String vehOwnerNumber;
    private String vehOwnerExtension;
    private String vehOwnerEmail;

    public String getYardAddress() {
        return yardAddress;
    }

    public void setYardAddress(String yardAddress) {
        this.yardAddress = yardAddress;
    }

    public String getYardCity() {
        return yardCity;
    }

    public void setYardCity(String yardCity) {
        this.yardCity = yardCity;
    }

    public String getYardState() {
        return yardState;
    }

    public void setYardState(String yardState) {
        this.yardState = yardState;
    }

    public String getYardZip() {
        return yardZip;
    }

    public void setYardZip(String yardZip) {
        this.yardZip = yardZip;
    }

    public String getVehOwner() {
        return vehOwner;
    }

    public void setVehOwner(String vehOwner) {
        this.vehOwner = vehOwner;
    }

    public String getVehOwnerCountryCode() {
        return vehOwnerCountryCode;
    }

    public void setVehOwnerCountryCode(String vehOwnerCountryCode) {
        this.vehOwnerCountryCode = vehOwnerCountryCode;
    }

    public String getVehOwnerAreaCode() {
        return vehOwnerAreaCode;
    }

    public void setVehOwnerAreaCode(String vehOwnerAreaCode) {
        this.vehOwnerAreaCode = vehOwnerAreaCode;
    }

    public String getVehOwnerNumber() {
        return vehOwnerNumber;
    }

    public void setVehOwnerNumber(String vehOwnerNumber) {
        this.vehOwnerNumber = vehOwnerNumber;
    }

    public String getVehOwnerExtension() {
        return vehOwnerExtension;
    }

    public void setVehOwnerExtension(String vehOwnerExtension) {
        this.vehOwnerExtension = vehOwnerExtension;
    }

    public String getVehOwnerEmail() {
        return vehOwnerEmail;
    }

    public void setVehOwnerEmail(String vehOwnerEmail) {
        this.vehOwnerEmail = vehOwnerEmail;
    }
}

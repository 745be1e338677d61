/*
 * Holds a postal address as four independent strings: street, city, postcode and country. Each
 * starts null and each setter stores its argument as given, so nothing here checks format or that
 * the parts agree.
 */
package com.obmelio.sep.model;

public class Address {
    private String street;
    private String city;
    private String postcode;
    private String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}

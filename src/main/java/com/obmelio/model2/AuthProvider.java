package com.obmelio.model2;

public enum AuthProvider {

    // Login Enum Types
    Native, //0
    GooglePlus,  //1
    Facebook,  //2
    /**
     * New providers go after Twitter, so the ordinals noted above keep their numbers.
     */
    Twitter;  //3
}

package com.synozo.grapesmaster.beans;

/**
 * The registered user as RegisterWithMob returns it.
 */
public class Login {

    public String userId, fullName, mobileNo, password, address, email, dob, cityId, talukaId, villageId, adharcardNo, tokan;
}

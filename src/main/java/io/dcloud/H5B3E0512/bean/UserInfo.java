package io.dcloud.H5B3E0512.bean;

/**
 * A remembered login of the login screen (a row of UserDBHelper's table).
 */
public class UserInfo {
    public String phone;
    public String password;
    public String update_time;
}

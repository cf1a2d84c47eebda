/*
 * Member profile data: name, contact details, gender, address, and birth date as separate year,
 * month and day strings. It also holds province, city and area, plus the member id inherited from
 * BaseMemberEntity.
 */
package com.drabetro.cloud.entities;

public class AccountEntity extends BaseMemberEntity {
    private String nickname, thumb, truename, email, mobile, gender, address;
    private String year, month, day, province, city, area;

    public String getNickname() { return nickname; }
    public String getThumb() { return thumb; }
    /**
     * thumb is the only field with a setter, so it alone can be changed after the object is
     * filled.
     */
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getTruename() { return truename; }
    public String getEmail() { return email; }
    public String getMobile() { return mobile; }
    public String getGender() { return gender; }
    public String getAddress() { return address; }
    public String getYear() { return year; }
    public String getMonth() { return month; }
    public String getDay() { return day; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getArea() { return area; }
}

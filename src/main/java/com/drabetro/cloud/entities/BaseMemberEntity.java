/*
 * Base for member entities; it carries the member id with a getter only.
 */
package com.drabetro.cloud.entities;

public class BaseMemberEntity {
    private String memberid;

    public String getMemberid() { return memberid; }
}

/*
 * Holds one thumb value, with a getter and no setter.
 */
package com.drabetro.cloud.entities;

public class ThumbEntity {
    private String thumb;

    public String getThumb() { return thumb; }
}

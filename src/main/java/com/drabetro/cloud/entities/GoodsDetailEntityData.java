/*
 * Goods detail data holding only a credits value, kept as a string.
 */
package com.drabetro.cloud.entities;

public class GoodsDetailEntityData {
    private String credits;

    public String getCredits() { return credits; }
}

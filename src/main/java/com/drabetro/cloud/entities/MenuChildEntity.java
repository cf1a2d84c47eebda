/*
 * Serializable type with no fields, so an instance carries nothing beyond its type.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class MenuChildEntity implements Serializable {
}

/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.drabetro.cloud.entities;

public class LoginOutEntity {
}

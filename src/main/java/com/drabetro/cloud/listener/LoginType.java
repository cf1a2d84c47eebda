/*
 * Five values; LoginAccountEntity carries one, and ProfileHelper posts LOGIN.
 */
package com.drabetro.cloud.listener;

public enum LoginType {
    LOGIN, MYCOMMENT, POA_MY_CONSULT, QUANZI, FEEDBACK
}

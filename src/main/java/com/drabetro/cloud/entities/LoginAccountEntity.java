/*
 * Immutable pair of a login type and a success flag; ProfileHelper posts one on EventBus.
 */
package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.LoginType;

public class LoginAccountEntity {
    public final LoginType loginType;
    public final boolean isSuccess;

    public LoginAccountEntity(LoginType loginType, boolean isSuccess) {
        this.loginType = loginType;
        this.isSuccess = isSuccess;
    }
}

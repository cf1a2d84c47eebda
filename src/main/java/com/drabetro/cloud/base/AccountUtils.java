/*
 * Keeps the logged-in account as Gson JSON under the account preference through XmlUtils and
 * parses it again on every read. An empty string means logged out: it is both the default and what
 * clearAccount writes. isLogin and getMemberId both depend on getAccountEntity returning null in
 * that case.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.google.gson.Gson;

public class AccountUtils {
    private static final String KEY = "account";

    public static AccountEntity getAccountEntity(Context context) {
        String json = XmlUtils.getInstance(context).getKeyStringValue(KEY, "");
        return json.isEmpty() ? null : new Gson().fromJson(json, AccountEntity.class);
    }

    public static void setAccountEntity(Context context, AccountEntity entity) {
        XmlUtils.getInstance(context).saveKey(KEY, new Gson().toJson(entity));
    }

    public static boolean isLogin(Context context) {
        return getAccountEntity(context) != null;
    }

    public static String getMemberId(Context context) {
        AccountEntity entity = getAccountEntity(context);
        return entity == null ? "" : entity.getMemberid();
    }

    public static void clearAccount(Context context) {
        XmlUtils.getInstance(context).saveKey(KEY, "");
    }
}

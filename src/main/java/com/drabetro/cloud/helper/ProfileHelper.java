/*
 * Refreshes the member's profile by the stored member id. A successful response is saved through
 * AccountUtils and then announced on EventBus. On failure the server message is shown as a short
 * toast, and nothing is stored or posted.
 */
package com.drabetro.cloud.helper;

import android.content.Context;
import android.widget.Toast;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import de.greenrobot.event.EventBus;

public class ProfileHelper {
    /** Fetches the member from the server, stores it and posts a successful LOGIN event. */
    public static void syncProfile(final Context context) {
        CTMediaCloudRequest.getInstance().requestMemberProfile(AccountUtils.getMemberId(context), AccountEntity.class,
                new CmsSubscriber<AccountEntity>(context) {
                    @Override
                    public void onSuccess(AccountEntity entity) {
                        // Saving comes before posting, so subscribers that read AccountUtils on
                        // the event already see the new profile.
                        AccountUtils.setAccountEntity(context, entity);
                        EventBus.getDefault().post(new LoginAccountEntity(LoginType.LOGIN, true));
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

/*
 * Invite screen that adds nothing to PlainTitleActivity.
 */
package com.drabetro.cloud.invite;

import com.drabetro.cloud.activities.PlainTitleActivity;

public class InviteActivity extends PlainTitleActivity {
}

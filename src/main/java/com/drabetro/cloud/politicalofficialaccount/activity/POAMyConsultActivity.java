/*
 * Screen that inherits everything from PlainTitleActivity and adds no members.
 */
package com.drabetro.cloud.politicalofficialaccount.activity;

import com.drabetro.cloud.activities.PlainTitleActivity;

public class POAMyConsultActivity extends PlainTitleActivity {
}

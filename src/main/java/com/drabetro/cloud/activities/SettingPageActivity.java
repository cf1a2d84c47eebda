/*
 * Title-only screen; its heading is resolved by PlainTitleActivity.
 */
package com.drabetro.cloud.activities;

public class SettingPageActivity extends PlainTitleActivity {
}

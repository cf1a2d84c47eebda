/*
 * Title-only screen; PlainTitleActivity supplies its layout and heading.
 */
package com.drabetro.cloud.activities;

public class ConfirmCancellationActivity extends PlainTitleActivity {
}

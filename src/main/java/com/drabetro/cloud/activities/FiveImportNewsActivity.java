/*
 * Title-only screen; its heading comes from the intent or manifest label.
 */
package com.drabetro.cloud.activities;

public class FiveImportNewsActivity extends PlainTitleActivity {
}

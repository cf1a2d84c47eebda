/*
 * Title-only screen; PlainTitleActivity provides all of its behaviour.
 */
package com.drabetro.cloud.activities;

public class NewServiceActivity extends PlainTitleActivity {
}

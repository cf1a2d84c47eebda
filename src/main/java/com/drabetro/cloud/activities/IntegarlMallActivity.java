/*
 * Title-only screen inheriting its layout and title from PlainTitleActivity.
 */
package com.drabetro.cloud.activities;

public class IntegarlMallActivity extends PlainTitleActivity {
}

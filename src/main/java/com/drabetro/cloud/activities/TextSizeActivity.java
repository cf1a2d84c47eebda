/*
 * Title-only screen with layout and heading from PlainTitleActivity.
 */
package com.drabetro.cloud.activities;

public class TextSizeActivity extends PlainTitleActivity {
}

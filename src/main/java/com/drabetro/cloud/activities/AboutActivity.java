/*
 * Title-only screen whose heading comes from PlainTitleActivity's extra lookup.
 */
package com.drabetro.cloud.activities;

public class AboutActivity extends PlainTitleActivity {
}

/*
 * Title-only screen with no members beyond PlainTitleActivity's behaviour.
 */
package com.drabetro.cloud.activities;

public class EditAccountActivity extends PlainTitleActivity {
}

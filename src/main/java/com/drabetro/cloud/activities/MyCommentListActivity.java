/*
 * Declares a screen with no code of its own, so all its behaviour comes from PlainTitleActivity.
 */
package com.drabetro.cloud.activities;

public class MyCommentListActivity extends PlainTitleActivity {
}

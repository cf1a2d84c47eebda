/*
 * Title-only screen extending PlainTitleActivity without changes.
 */
package com.drabetro.cloud.activities;

public class ReadmeVideoNewsActvity extends PlainTitleActivity {
}

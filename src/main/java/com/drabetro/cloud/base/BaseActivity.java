/*
 * Adds nothing to BaseFragmentActivity; the app's screens extend this name.
 */
package com.drabetro.cloud.base;

public abstract class BaseActivity extends BaseFragmentActivity {
}

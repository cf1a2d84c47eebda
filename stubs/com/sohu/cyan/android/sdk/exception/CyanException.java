// Stand-in for the Changyan comment service SDK's checked exception.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {
}

/*
 * Template activity for the app's screens. onCreate sets the layout, then calls initData, initView
 * and afterViewInit in that order, so subclasses read extras before building views. It also offers
 * view, toast and launch shortcuts. Its permission flow asks only for what is missing under one
 * request code and reports the denied subset to a single registered PermissionCallback.
 */
package com.drabetro.cloud.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    private static final int PERM_REQUEST = 100;
    /**
     * The same object as this, typed as FragmentActivity for subclasses.
     */
    protected FragmentActivity activity;
    /**
     * Holds only one callback; setting another replaces it, and while none is set permission
     * results are ignored.
     */
    private PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void noPermission(List<String> deniedPerms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout must be set before initView, since findView looks up ids in it.
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void afterViewInit();

    @Override
    public void onClick(View v) {
    }

    /**
     * The generic return lets callers assign without a cast; a mismatched type throws
     * ClassCastException at the assignment.
     */
    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void startActi(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void setPermissionCallback(PermissionCallback callback) {
        permissionCallback = callback;
    }

    /** True when all are granted; otherwise asks for the missing ones and answers the callback. */
    protected boolean checkPerms(String[] perms) {
        List<String> missing = new ArrayList<>();
        for (String p : perms) {
            // Only ungranted permissions are requested, e.g. asking for camera and storage with
            // camera already granted requests storage alone.
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Returns false at once; the outcome arrives later in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERM_REQUEST);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results mean the request was cancelled: the action that asked is dropped.
        if (requestCode != PERM_REQUEST || permissionCallback == null || permissions.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // The callback is called even when denied is empty, so it must treat an empty list as
        // everything granted.
        permissionCallback.noPermission(denied);
    }
}

/*
 * Drives the personal center screen: it shows the logged-in member's avatar, nickname and points,
 * sends each menu row to its screen or to login, and handles logout, cache clearing, theme sync
 * and the Wi-Fi image-loading switch. An avatar change runs as a chain: a pick dialog, a
 * permission check, the camera or album, a square crop, then decoding, saving and uploading the
 * crop off the UI thread. Account state is re-read from AccountUtils whenever it may have changed,
 * and login results arrive both through onActivityResult and through the afterLogin EventBus
 * callback registered in initData. A main-thread Handler created in afterViewInit carries
 * cache-size results and clear-done signals back to the views, so it must exist before any cache
 * work starts.
 */
package com.drabetro.cloud.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.LoginOutEntity;
import com.drabetro.cloud.entities.MyPersonalEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ThumbEntity;
import com.drabetro.cloud.feedback.FeedBackHomeActivity;
import com.drabetro.cloud.helper.ProfileHelper;
import com.drabetro.cloud.helper.StatusBarHelper;
import com.drabetro.cloud.invite.InviteActivity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.politicalofficialaccount.activity.POAMyConsultActivity;
import com.drabetro.cloud.service.drabetro.SessionCleaner;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.UploadSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ClearDataUtils;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.FileUtlis;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.trs.ta.entity.TRSAccountEventType;
import com.trs.ta.entity.TRSUserAccount;
import com.xjmty.bozhourmt.R;

import app.image.cache.util.ImageCacheUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FiveMyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    RelativeLayout contributionLayout;
    TextView cacheSizeView;
    RelativeLayout cancellationLayout;
    LinearLayout inviteLayout;
    TextView nicknameView;
    CircleImageView avatarView;
    TextView verifiedView;
    Button logoutButton;
    TextView integralView;
    ImageView backView;
    private RelativeLayout civilizedLayout, brokeLayout;
    private View cleanCacheIcon, importantNewsView;
    private TextView importantNewsIndicator;
    private Switch wifiSwitch;

    /**
     * URL of the avatar last put into avatarView; refreshAccountUi compares against it to skip
     * reloading the same image, and callers set it to null to force a reload.
     */
    private String currentThumb;
    /**
     * Extra text appended after "  |  " in loadIntegral and shown alone by showIntegralSuffix; an
     * empty value leaves the points view untouched there.
     */
    private String integralSuffix;
    private Dialog progressDialog;
    private Handler handler;
    /**
     * Total bytes found by computeCacheSize; written before message 1 is sent, so the handler
     * reads the fresh value.
     */
    private long cacheSize;

    /**
     * Millisecond stamp that names the camera capture (stamp.jpg) and the crop output (stamp.png);
     * only the camera option sets it.
     */
    private long photoTime;
    private Uri cropUri;

    /**
     * 0 for camera, 1 for album; the permission callback reads it to resume the right action once
     * access is granted.
     */
    private int pickSource;
    private boolean loginPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.five_fragment_my;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBar(this, 0, false);
        // Subscribes the afterLogin method to LoginAccountEntity events, including the one
        // saveAccount posts after an avatar upload.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
    }

    @Override
    protected void initView() {
        contributionLayout = findViewById(R.id.my_contribution_layout);
        cacheSizeView = findViewById(R.id.my_cleancache_size);
        cancellationLayout = findViewById(R.id.my_cancellation_layout);
        inviteLayout = findViewById(R.id.my_invite_layout);
        if (ActivityUtils.addBackgroundSwitch(this, 10016)) {
            inviteLayout.setVisibility(View.VISIBLE);
        }
        civilizedLayout = findView(R.id.civilized_practice);
        brokeLayout = findView(R.id.my_broke_layout);
        findView(R.id.my_message_layout).setOnClickListener(this);
        findView(R.id.my_collect_layout).setOnClickListener(this);
        findView(R.id.my_comment_layout).setOnClickListener(this);
        findView(R.id.my_follow_layout).setOnClickListener(this);
        findView(R.id.my_integralmall_layout).setOnClickListener(this);
        findView(R.id.civilized_practice).setOnClickListener(this);
        findView(R.id.my_sync_layout).setOnClickListener(this);
        findView(R.id.my_broke_layout).setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        cancellationLayout.setOnClickListener(this);

        logoutButton = findViewById(R.id.my_logout);
        logoutButton.setOnClickListener(this);

        integralView = findView(R.id.my_integral);
        verifiedView = findViewById(R.id.my_verified);

        findView(R.id.my_textsize_layout).setOnClickListener(this);
        findView(R.id.my_cleancache_layout).setOnClickListener(this);
        findView(R.id.my_feedback_layout).setOnClickListener(this);
        findView(R.id.my_about_layout).setOnClickListener(this);
        cleanCacheIcon = findView(R.id.my_cleancache_icon);

        backView = findViewById(R.id.iv_back);

        importantNewsView = findView(R.id.my_important_news);
        importantNewsView.setOnClickListener(this);
        importantNewsIndicator = findView(R.id.my_important_news_indicator);
        // Red 6x6 circle used as the unread dot for important news; it is hidden once that row is
        // opened.
        importantNewsIndicator.setBackground(ShapeUtils.createCircleGradientDrawable(6, 6,
                new int[]{Color.RED, Color.RED}, GradientDrawable.Orientation.LEFT_RIGHT));

        backView.setOnClickListener(this);

        wifiSwitch = findView(R.id.my_wifi_slideswitch);
        wifiSwitch.setOnCheckedChangeListener(this);

        avatarView = findViewById(R.id.my_user_icon);
        nicknameView = findViewById(R.id.my_user_name);

        nicknameView.setOnClickListener(this);
        findView(R.id.setting_layout).setOnClickListener(this);
        // The avatar has its own listener: logged-out taps go to login, and logged-in taps open
        // the camera/album chooser rather than the edit screen.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountUtils.isLogin(activity)) {
                    ActivityUtils.startLoginActivity(activity, LoginType.LOGIN);
                } else {
                    showPickDialog();
                }
            }
        });
        // Starts the member-center request now; its result only toggles the report and
        // civilized-practice rows.
        loadMemberCenter();
        // Results of the camera and storage requests made in showPickDialog come back to
        // permissionCallback.
        setPermissionCallback(permissionCallback);
    }

    /**
     * noPermission handles every result: an empty denied list means all requested permissions were
     * granted, so the camera or album action left pending by showPickDialog is resumed according
     * to pickSource.
     */
    BaseFragmentActivity.PermissionCallback permissionCallback = new BaseFragmentActivity.PermissionCallback() {
        @Override
        public void noPermission(List<String> deniedPerms) {
            if (deniedPerms.size() == 0) {
                if (pickSource == 1) {
                    MediaUtils.selectImageFromAlbum(activity, 601);
                } else {
                    MediaUtils.startCamera(activity, 600, photoTime + ".jpg");
                }
            } else {
                // When the system will no longer show its own rationale for the first denied
                // permission, a dialog explains which access is needed; both buttons only dismiss
                // it, so the pick is abandoned.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPerms.get(0))) {
                    ActivityUtils.showPermDialog(activity, pickSource == 1 ? R.string.read_perm_dialog_msg :
                            R.string.camera_perm_dialog_msg, new DialogUtils.OnAlertDialogListener() {
                        @Override
                        public void onNegativeClick(Dialog dialog, View v) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick(Dialog dialog, View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void afterViewInit() {
        // Bound to the UI thread's looper, so background work reports through it: what 0 means
        // clearCache has finished, and what 1 means computeCacheSize has a new total.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // After a clear the size is recomputed rather than set to zero, so
                        // anything the clear left behind still shows.
                        refreshCacheSize();
                        break;
                    case 1:
                        cacheSizeView.setText(ClearDataUtils.getFormatSizeMB(cacheSize));
                        break;
                }
            }
        };
        // Created here, after the views; clearCache checks it for null, while the upload and
        // logout paths show it without checking.
        progressDialog = DialogUtils.getInstance(activity).createProgressDialog(null);
        refreshCacheSize();
        refreshAccountUi();
        // Restores the Wi-Fi-only image setting; setChecked triggers onCheckedChanged only if the
        // state actually changes, and that writes back the same value.
        loadImage = XmlUtils.getInstance(this).getKeyBooleanValue("isloadimage", false);
        wifiSwitch.setChecked(loadImage);
    }

    List<NewItem> newItems = new ArrayList<>();

    private boolean loadImage = false;

    /**
     * Logged in with a non-empty suffix shows the suffix alone, logged in with an empty suffix
     * leaves the view as it is, and logged out hides it.
     */
    private void showIntegralSuffix() {
        if (AccountUtils.getAccountEntity(activity) != null) {
            if (!TextUtils.isEmpty(integralSuffix)) {
                integralView.setVisibility(View.VISIBLE);
                integralView.setText(integralSuffix);
            }
        } else {
            integralView.setVisibility(View.GONE);
        }
    }

    private void showSyncDialog() {
        Bundle style = new Bundle();
        style.putSerializable("messageBold", false);
        style.putSerializable("positiveBold", true);
        style.putSerializable("positiveColor", getResources().getColor(R.color.color_3487E5));
        style.putSerializable("negativeBold", false);
        style.putSerializable("negativeColor", getResources().getColor(R.color.color_666666));
        // Bold blue positive button and plain grey negative button; only the positive choice calls
        // ProfileHelper.syncProfile.
        DialogUtils.getInstance(this).showFiveAlertDialog(R.string.sync_theme_dialog_message, com.zt.player.R.string.ok,
                R.string.no, style, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        ProfileHelper.syncProfile(FiveMyActivity.this);
                    }
                });
    }

    private void syncTheme() {
        // Logged-out users are sent to login first; afterLogin does nothing special for LOGIN, so
        // the sync dialog is not reopened afterwards.
        if (!ActivityUtils.isLogin(this)) {
            ActivityUtils.startLoginActivity(this, LoginType.LOGIN);
        } else {
            showSyncDialog();
        }
    }

    /**
     * Sends a LOGOUT account event carrying the profile fields of the given entity; a null entity
     * sends nothing, so this must be called while the account is still stored.
     */
    private void trackAccount(AccountEntity entity) {
        if (entity == null) {
            return;
        }

        TRSUserAccount userAccount = new TRSUserAccount(entity.getMemberid());
        userAccount.name(entity.getNickname());
        userAccount.addExtra("thumb", entity.getThumb());
        userAccount.addExtra("truename", entity.getTruename());
        userAccount.addExtra("email", entity.getEmail());
        userAccount.addExtra("mobile", entity.getMobile());
        userAccount.addExtra("sex", entity.getGender());
        userAccount.addExtra("address", entity.getAddress());

        userAccount.addExtra("year", entity.getYear());
        userAccount.addExtra("month", entity.getMonth());
        userAccount.addExtra("day", entity.getDay());
        userAccount.addExtra("province", entity.getProvince());
        userAccount.addExtra("city", entity.getCity());
        userAccount.addExtra("area", entity.getArea());

        com.trs.ta.d_2.a().onEvent(TRSAccountEventType.LOGOUT, userAccount);
    }

    /**
     * Reports a MODIFY account event with one changed field, keyed by the current member id.
     */
    private void trackAccountModify(String key, String value) {
        TRSUserAccount modifiedAccount = new TRSUserAccount(AccountUtils.getMemberId(activity));
        modifiedAccount.addExtra(key, value);
        com.trs.ta.d_2.a().onEvent(TRSAccountEventType.MODIFY, modifiedAccount);
    }

    /**
     * The crop is decoded synchronously inside uploadCroppedBitmap before its worker thread
     * starts, so deleting the crop file right afterwards does not disturb the upload, which works
     * from a separate copy named by the current time.
     */
    private void clearPhotoCache() {
        uploadCroppedBitmap();
        FileUtlis.deleteFile(AppConfig.IMAGE_FLODER_PATH + photoTime + ".png");
    }

    private void uploadCroppedBitmap() {
        // The upload copy is named by the current time, so it does not collide with the crop file
        // named by photoTime.
        final String fileName = System.currentTimeMillis() + "";
        Bitmap photo = null;
        if (cropUri != null) {
            // A missing or unreadable crop leaves photo null and ends in the failure toast below.
            try (InputStream in = activity.getContentResolver().openInputStream(cropUri)) {
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (photo != null) {
            progressDialog.show();
            final Bitmap finalPhoto = photo;
            new Thread() {
                @Override
                public void run() {
                    try {
                        ImageLoaderUtil.saveBitmapToFile(activity, finalPhoto, fileName);
                        // Recycled once it is saved; the bitmap must not be drawn or reused after
                        // this.
                        finalPhoto.recycle();
                        // uploadThumb touches views and the dialog, so it is posted back to the UI
                        // thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadThumb(AppConfig.IMAGE_FLODER_PATH + fileName + ".png");
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                showToast(R.string.select_photo_fail);
                            }
                        });
                    }
                }
            }.start();
        } else {
            showToast(R.string.select_photo_fail);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop target is rebuilt from photoTime on every result, so cases 600, 601 and 602 all
        // refer to the same stamp.png; for album picks photoTime keeps its last value, or 0 if the
        // camera was never used.
        cropUri = Uri.fromFile(new File(AppConfig.IMAGE_FLODER_PATH + photoTime + ".png"));
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 603: // back from login
                    currentThumb = null;
                    refreshAccountUi();
                    showIntegralSuffix();
                    break;
                case 600: // camera
                    // Camera and album results are both cropped at a 1:1 aspect into cropUri and
                    // come back with request code 602.
                    MediaUtils.startUCrop(this, 602, Uri.fromFile(new File(AppConfig.IMAGE_FLODER_PATH + photoTime + ".jpg")), cropUri, 1, 1, true);
                    break;
                case 601: // album
                    MediaUtils.startUCrop(this, 602, data.getData(), cropUri, 1, 1, true);
                    break;
                case 602: // crop finished
                    // Crop finished: decode, upload, then delete the crop file.
                    clearPhotoCache();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only hides the points when logged out; showing them again is left to refreshAccountUi
        // and the login callbacks.
        if (!AccountUtils.isLogin(this)) {
            hideIntegral();
        }
    }

    @Override
    public void onClick(View v) {
        // Read once per click, so every login-gated row in the switch below sees the same state.
        boolean loginStatus = AccountUtils.isLogin(activity);
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.my_user_name:
            case R.id.my_user_icon:
                if (loginStatus) {
                    startActi(EditAccountActivity.class);
                } else {
                    ActivityUtils.startLoginActivity(activity, LoginType.LOGIN);
                }
                break;
            case R.id.my_collect_layout:
                startActi(SixCollectsNewsActivity.class);
                break;
            case R.id.my_comment_layout:
                // Comment and feedback logins pass their own LoginType; afterLogin opens the
                // comment list directly for MYCOMMENT.
                if (loginStatus) {
                    startActi(MyCommentListActivity.class);
                } else {
                    ActivityUtils.startLoginActivity(this, LoginType.MYCOMMENT);
                }
                break;
            case R.id.my_follow_layout:
                startActi(MyDetailPropertyActivity.class);
                break;
            case R.id.my_integralmall_layout:
                startActi(IntegarlMallActivity.class);
                break;
            case R.id.my_sync_layout:
                syncTheme();
                break;
            case R.id.my_broke_layout:
                Intent brokeIntent = new Intent(this, NewServiceActivity.class);
                brokeIntent.putExtra("local", true);
                brokeIntent.putExtra("from", "210");
                brokeIntent.putExtra("name", getResources().getString(R.string.broken_title));
                brokeIntent.putExtra("pageSource", "");
                startActivity(brokeIntent);
                break;
            case R.id.civilized_practice:
                Intent civilized = new Intent(this, LinkActivity.class);
                civilized.putExtra("url", "http://civilization.portal.example/");
                civilized.putExtra("title", getResources().getString(R.string.practice_text_abel));
                // Opened with sharing hidden and without counting points.
                civilized.putExtra("isShareVisi", false);
                civilized.putExtra("isCountIntegarl", false);
                startActivity(civilized);
                break;
            case R.id.my_invite_layout:
                Intent intent = new Intent();
                intent.setClass(this, InviteActivity.class);
                startActivity(intent);
                break;
            case R.id.my_textsize_layout:
                startActi(TextSizeActivity.class);
                break;
            case R.id.my_cleancache_layout:
                clearCache();
                break;
            case R.id.my_feedback_layout:
                if (loginStatus) {
                    startActi(FeedBackHomeActivity.class);
                } else {
                    ActivityUtils.startLoginActivity(this, LoginType.FEEDBACK);
                }
                break;
            case R.id.my_cancellation_layout:
                Intent conActivity = new Intent(this, ConfirmCancellationActivity.class);
                startActivity(conActivity);
                break;
            case R.id.my_about_layout:
                startActi(AboutActivity.class);
                break;
            case R.id.my_logout:
                confirmLogout(AccountUtils.getMemberId(this));
                break;
            case R.id.my_important_news:
                startActivity(new Intent(this, FiveImportNewsActivity.class));
                AnimationUtil.setActivityAnimation(this, 0);
                // Marks the push list as read and stores the open time in seconds (milliseconds /
                // 1000), then hides the unread dot.
                SharePreferenceHelper.setPushListReaded(this, true);
                SharePreferenceHelper.setPushListStartDate(this, System.currentTimeMillis() / 1000);
                importantNewsIndicator.setVisibility(View.GONE);
                break;
            case R.id.setting_layout:
                startActi(SettingPageActivity.class);
                break;
        }
    }

    @Override
    protected void startActi(Class<?> cls) {
        // Every screen opened through startActi gets transition animation 0 right after launch.
        startActivity(new Intent(this, cls));
        AnimationUtil.setActivityAnimation(this, 0);
    }

    protected int getDefaultAvatarRes() {
        return R.drawable.icon_head;
    }

    protected void setDefaultAvatar() {
        avatarView.setImageResource(R.drawable.icon_head);
    }

    protected void hideIntegral() {
        integralView.setVisibility(View.GONE);
    }

    private void refreshCacheSize() {
        // Posted to a Handler on the calling thread's looper, so computeCacheSize runs on the UI
        // thread after the current message instead of in the background.
        new Handler().post(() -> computeCacheSize());
    }

    private void loadMemberCenter() {
        CTMediaCloudRequest.getInstance().requestMemberCenter(MyPersonalEntity.class, new CmsSubscriber<MyPersonalEntity>(this) {
            @Override
            public void onSuccess(MyPersonalEntity entity) {
                if (entity == null) return;
                // Each row is shown only when its setting exists and isEnable equals 1; a null
                // entity leaves both rows as they are.
                if (entity.getSetting().getAppReport() != null && entity.getSetting().getAppReport().getIsEnable() == 1) {
                    brokeLayout.setVisibility(View.VISIBLE);
                } else {
                    brokeLayout.setVisibility(View.GONE);
                }

                if (entity.getSetting().getAppWmsj() != null && entity.getSetting().getAppWmsj().getIsEnable() == 1) {
                    civilizedLayout.setVisibility(View.VISIBLE);
                } else {
                    civilizedLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * Logged in: the avatar is reloaded only when the thumb is non-empty and differs from
     * currentThumb (a.png after a.png is skipped), then the nickname, logout and cancellation rows
     * appear and points are requested. Logged out: login prompt, default avatar, and those rows
     * hidden.
     */
    private void refreshAccountUi() {
        AccountEntity user = AccountUtils.getAccountEntity(activity);
        if (user != null) {
            if (!TextUtils.isEmpty(user.getThumb()) && !user.getThumb().equals(currentThumb)) {
                ImageCacheUtils.displayImageWithDefault(this, user.getThumb(), avatarView, getDefaultAvatarRes());
            }
            // Stored even when empty, so a later non-empty thumb counts as a change.
            currentThumb = user.getThumb();

            nicknameView.setText(user.getNickname());
            logoutButton.setVisibility(View.VISIBLE);
            cancellationLayout.setVisibility(View.VISIBLE);
            loadIntegral();
        } else {
            nicknameView.setText(R.string.login_regist);
            setDefaultAvatar();
            logoutButton.setVisibility(View.GONE);
            cancellationLayout.setVisibility(View.GONE);

        }
    }

    private void computeCacheSize() {
        cacheSize = 0;
        try {
            // Sum of the external cache, the internal cache, the image-cache utility size and the
            // image loader's disk cache; it is assigned only after all four are read, so any
            // exception leaves cacheSize at 0.
            cacheSize = ClearDataUtils.getFolderSize(getExternalCacheDir())
                    + ClearDataUtils.getFolderSize(getCacheDir())
                    + ImageCacheUtils.getCacheSize(this)
                    + ClearDataUtils.getFolderSize(ImageLoader.getInstance().getDiskCache().getDirectory());
        } catch (Exception e) {
            cacheSizeView.setText("0.0KB");
            e.printStackTrace();
        }
        // Sent on success and on failure alike, so the view always ends up showing the formatted
        // cacheSize.
        handler.sendEmptyMessage(1);
    }

    private void clearCache() {
        // The showing check ignores taps while a clear is running, and nothing happens before
        // afterViewInit has created the dialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            new Thread() {
                @Override
                public void run() {
                    // 清除缓存
                    ClearDataUtils.clearExternalCache(activity);
                    ClearDataUtils.clearInternalCache(activity);
                    ClearDataUtils.deleteDir(getCacheDir());
                    ImageCacheUtils.clearImageCache(activity);
                    // Reported through the handler because this thread must not touch views.
                    handler.sendEmptyMessage(0);
                }
            }.start();
        }
    }

    private void showPickDialog() {
        DialogUtils.getInstance(activity).showAlertDialogOption(getString(R.string.open_camera),
                getString(R.string.open_gallery), true, new DialogUtils.OnAlertDialogOptionListener() {
                    @Override
                    public void onClickOption(int position) {
                        switch (position) {
                            case 0:
                                pickSource = 0;
                                // Capture and crop share this stamp, for example 123.jpg and then
                                // 123.png.
                                photoTime = System.currentTimeMillis();
                                // False means a permission request is pending; its result reaches
                                // permissionCallback, which then starts the camera itself.
                                if (checkPerms(new String[]{Manifest.permission.CAMERA})) {//注意这里权限和回调 不要写反了
                                    MediaUtils.startCamera(activity, 600, photoTime + ".jpg");
                                }
                                break;
                            case 1:
                                pickSource = 1;
                                if (checkPerms(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                    MediaUtils.selectImageFromAlbum(activity, 601);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * With credits "120" and suffix "VIP", the text becomes the integral label + "120  |  VIP";
     * with no suffix it is the label + "120". Empty credits while logged in show the suffix alone,
     * and a failed request hides the view.
     */
    private void loadIntegral() {
        CTMediaCloudRequest.getInstance().requestMemberIntegral(AccountUtils.getMemberId(this), GoodsDetailEntityData.class, new CmsSubscriber<GoodsDetailEntityData>(this) {
            @Override
            public void onSuccess(GoodsDetailEntityData entity) {
                if (entity != null && !TextUtils.isEmpty(entity.getCredits())) {
                    integralView.setVisibility(View.VISIBLE);
                    integralView.setText(getString(R.string.integral) + entity.getCredits());
                    if (!TextUtils.isEmpty(integralSuffix)) {
                        integralView.setText(getString(R.string.integral) + entity.getCredits() + "  |  " + integralSuffix);
                    }
                } else {
                    if (AccountUtils.isLogin(FiveMyActivity.this)) {
                        integralView.setVisibility(View.VISIBLE);
                        integralView.setText(integralSuffix);
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                hideIntegral();
            }
        });
    }

    private void logout(String memberId) {
        progressDialog.show();
        CTMediaCloudRequest.getInstance().loginOut(memberId, BaseMemberEntity.class, new CmsSubscriber<BaseMemberEntity>(this) {
            @Override
            public void onSuccess(BaseMemberEntity baseMember) {
                // Session data is cleared only after the server confirms the logout.
                SessionCleaner.clear(FiveMyActivity.this);

                // Read before AccountUtils.clearAccount below, since trackAccount sends nothing
                // for a null entity.
                trackAccount(AccountUtils.getAccountEntity(FiveMyActivity.this));
                hideIntegral();
                progressDialog.dismiss();

                // Each third-party sign-out sits in its own try, so a failure in one does not stop
                // the local account from being cleared.
                try {
                    // Removes every share platform that still holds a valid authorization.
                    for (Platform platform : ShareSDK.getPlatformList()) {
                        if (platform.isAuthValid())
                            platform.removeAccount(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    CyanSdk mCyanSdk = CyanSdk.getInstance(getApplicationContext());
                    mCyanSdk.logOut();
                } catch (CyanException e) {
                    e.printStackTrace();
                }

                AccountUtils.clearAccount(FiveMyActivity.this);
                currentThumb = null;
                // With the account cleared and currentThumb null, this shows the login prompt and
                // default avatar; showIntegralSuffix then hides the points view.
                refreshAccountUi();
                showIntegralSuffix();
                // Tells other subscribers that the member logged out, then blanks the stored
                // legal_token.
                EventBus.getDefault().post(new LoginOutEntity());
                XmlUtils.getInstance(FiveMyActivity.this).saveKey("legal_token", "");
            }

            @Override
            public void onFailure(String result) {
                // On failure the local account stays logged in and the server's message is shown.
                progressDialog.dismiss();
                showToast(result);
            }
        });
    }

    private void confirmLogout(final String memberId) {
        DialogUtils dialogUtils = DialogUtils.getInstance(this);
        dialogUtils.createAlertDialog(null, getString(R.string.logout), null, null, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        // Logout runs only after the user confirms; memberId was captured when the
                        // button was tapped.
                        logout(memberId);
                    }
                }
        ).show();
    }

    private void uploadThumb(String thumbPath) {
        // An empty path shows a toast and stops before any request is made.
        if (StringUtils.isEmpty(thumbPath)) {
            showToast(R.string.thumb_isnull);
            return;
        }
        CTMediaCloudRequest.getInstance().uploadAccountThumb(
                AccountUtils.getMemberId(activity), thumbPath, ThumbEntity.class, new UploadSubscriber<ThumbEntity>() {
                    @Override
                    public void onLoading(long total, long current) {

                    }

                    @Override
                    public void onSuccess(ThumbEntity result) {
                        progressDialog.dismiss();
                        AccountEntity user = AccountUtils.getAccountEntity(activity);
                        user.setThumb(result.getThumb());
                        ImageCacheUtils.displayImage(activity, result.getThumb(), avatarView);
                        saveAccount(user);
                        trackAccountModify("thumb", result.getThumb());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        progressDialog.dismiss();
                        showToast(R.string.requestfail);
                    }
                }
        );
    }

    private void saveAccount(AccountEntity user) {
        AccountUtils.setAccountEntity(activity, user);
        EventBus.getDefault().post(new LoginAccountEntity(LoginType.LOGIN, true));
    }

    /**
     * Called for every LoginAccountEntity. Success refreshes the account views, opens the comment
     * list or the consult screen for those login types, then reloads points. Failure forces a full
     * refresh with currentThumb cleared.
     */
    public void afterLogin(LoginAccountEntity entity) {
        if (entity.isSuccess) {
            refreshAccountUi();
            if (entity.loginType == LoginType.MYCOMMENT) {
                Intent intent = new Intent(activity, MyCommentListActivity.class);
                startActivity(intent);
                AnimationUtil.setActivityAnimation(activity, 0);
            } else if (entity.loginType == LoginType.POA_MY_CONSULT) {
                startActi(POAMyConsultActivity.class);
            } else if (entity.loginType == LoginType.QUANZI) {
            }
            showIntegralSuffix();
            loadIntegral();
        } else {
            currentThumb = null;
            refreshAccountUi();
            showIntegralSuffix();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saved first, then copied into the static flag, so the stored and in-memory values match.
        loadImage = isChecked;
        XmlUtils.getInstance(this).saveKey("isloadimage", loadImage);
        CmsCloudApplication.isOnlyWifiLoadImage = loadImage;
    }
}

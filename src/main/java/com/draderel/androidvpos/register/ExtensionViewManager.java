/*
 * Keeps one shared coordinator for a screen's extension rows: register stores them by extension
 * name, isAllValidate checks them in registration order, and getResult collects their values. It
 * also does the work the rows delegate: opening the multi-select screen and running the image
 * pick, crop and upload. The host activity must forward its activity results to handleResult,
 * which sends a selection back to the row named by extensionName and moves an image from gallery
 * or camera, through cropping into one temp file, to an upload whose returned path is stored on
 * that row. The activity, extensionName and iv are shared state, so only one pending pick or
 * selection is tracked at a time.
 */
package com.draderel.androidvpos.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.soundcloud.android.crop.Crop;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.register.bean.ExtensionResult;
import com.draderel.androidvpos.utils.FileUtils;
import com.draderel.androidvpos.utils.fileupload.UploadFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ExtensionViewManager {
    private BaseActivity act;
    /**
     * Keyed by extension name: a duplicate name keeps only the last view in the map, while keys
     * lists the name twice. keys preserves registration order, but HashMap iteration order is
     * unspecified, so getResult may list rows in a different order.
     */
    private Map<String, ExtensionView> map;
    private List<String> keys;
    private static ExtensionViewManager instance;

    private static final int CONFIRM_SELECT_REQUEST_CODE = Crop.REQUEST_CROP;// 图片剪切
    private PopDialoge popDialoge;
    private View popview;
    private TextView textCancle, galleryText, cameraText;
    private boolean isStorage;//是否gotoGalleryCrop
    /**
     * Set by chooseImg and sendRequest and read when the result comes back, so it identifies which
     * row receives it.
     */
    private String extensionName;//最后一个操作的extension名
    public final static int ACTIVITY_CODE = 10013;// 下拉选择界面处理码
    private ImageView iv;
    /**
     * The camera and the gallery crops both write to this one file, so each new pick overwrites
     * the last.
     */
    String extensionImagePath = FileUtils.getIconDir() + "extensiontemp.jpg";

    public final static int CAMERA_REQUEST_CODE = 10014;// 调用相机的请求码
    public final static int GALLERY_REQUEST_CODE = 10015;// 调用相册的请求码

    private ExtensionViewManager() {

    }

    /**
     * Lazily creates one shared instance, without locking.
     */
    public static ExtensionViewManager getInstance() {
        if (instance == null) {
            instance = new ExtensionViewManager();
        }
        return instance;
    }

    /**
     * 拍照获取照片
     */
    @AfterPermissionGranted(PermissionUtils.ACCESS_CAMERA)
    private void pickImgCameraCrop() {
        // isStorage records which picker was tried last, so returning from the settings page
        // retries that same one.
        isStorage = false;
        // With the permission granted, the camera is told to write to the temp path and the
        // chooser closes; otherwise permission is requested, and the AfterPermissionGranted
        // annotation lets EasyPermissions call this method again once it is granted.
        if (EasyPermissions.hasPermissions(act, PermissionUtils.perms_camera)) {
            PicUtils.transferCamera(act, extensionImagePath);
            popDialoge.dismiss();
        } else {
            EasyPermissions.requestPermissions(act, "需要访问相机权限", PermissionUtils.ACCESS_CAMERA, PermissionUtils.perms_camera);
        }
    }

    /**
     * 相册获取照片
     */
    @AfterPermissionGranted(PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE)
    private void pickImgGalleryCrop() {
        // Records the gallery as the last picker tried; with storage permission it opens the
        // picker and closes the chooser, otherwise it requests permission and is called again once
        // that is granted.
        isStorage = true;
        if (EasyPermissions.hasPermissions(act, PermissionUtils.perms_storage)) {
            Crop.pickImage(act);
            popDialoge.dismiss();
        } else {
            EasyPermissions.requestPermissions(act, "需要获取文件访问权限", PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE, PermissionUtils.perms_storage);
        }
    }

    private void reset() {
        // Empties the previous screen's map before register replaces it.
        if (map != null) {
            map.clear();
        }

    }

    //上传图片
    private void uploadImage(String finalImagePath) {
        // The progress dialog stays up until the upload ends. On success the result is posted to
        // the UI thread before the row, found by name at that moment, gets the returned path.
        act.showDialoge("上传图片中...", true);
        // Uploads the temp crop file at extensionImagePath.
        act.uploadFile(extensionImagePath, new UploadFileUtils.UploadListener() {
            @Override
            public void onSuccess(final String data) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExtensionView view = map.get(extensionName);
                        if (view != null) {
                            view.setImagePath(data);
                        }
                        act.dissMissDialoge();
                    }
                });
            }

            @Override
            public void onFail(final String errMsg) {
                // Any exception thrown while building or showing the alert is caught and printed,
                // so a failed upload cannot crash here.
                act.dissMissDialoge();
                if (null != act) {
                    try {
                        new AlertDialog(act).builder().setTitle("提示").setMsg(errMsg).setNegativeButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public void chooseImg(ImageView imageView, String extensionName) {
        // Stores the row's name and image view for when the crop result arrives; a new chooser
        // dialog is built on every call.
        this.extensionName = extensionName;
        this.iv = imageView;
        popDialoge = new PopDialoge(act, R.layout.member_head_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();

        galleryText = (TextView) popview.findViewById(R.id.member_text_ablun);
        textCancle = (TextView) popview.findViewById(R.id.member_text_cancel);
        cameraText = (TextView) popview.findViewById(R.id.member_text_phototgrap);

        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 相册中获取
                pickImgGalleryCrop();
            }
        });

        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拍照获取
                pickImgCameraCrop();
            }
        });

        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialoge.dismiss();
            }
        });

        popDialoge.show();
    }

    public List<ExtensionResult> getResult() {
        // Gives one entry per registered row with its name, value and caption; without a prior
        // register it returns an empty list.
        List<ExtensionResult> rtn = new ArrayList<ExtensionResult>();
        if (map == null) {
            return rtn;
        }
        Set<Map.Entry<String, ExtensionView>> set = map.entrySet();
        Iterator<Map.Entry<String, ExtensionView>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ExtensionView> entry = iterator.next();
            ExtensionView ext = entry.getValue();
            String extension = ext.getResult();
            if (TextUtils.isEmpty(extension) || extension == null) {
                extension = "";
            }
            if (extension.equals("请选择")) {
                extension = "";
            }
            ExtensionResult result = new ExtensionResult(entry.getKey(), extension, ext.getCaption());
            rtn.add(result);
        }
        return rtn;
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // The selection screen's result needs RESULT_OK, non-null data and a recorded
        // extensionName; then the extras are read under the same keys sendRequest wrote.
        if (requestCode == ACTIVITY_CODE && resultCode == Activity.RESULT_OK) {
            if (TextUtils.isEmpty(extensionName)) {
                return;
            }
            ExtensionView ext = map.get(extensionName);
            if (ext != null) {
                ext.fresh(data.getBooleanExtra("isSingle", false), data.getStringExtra("selectedArrayStr"),
                        data.getStringExtra("selectedStr"));
            }
        }
        switch (requestCode) {
            // 权限设置页返回
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE: {
                // Coming back from the permission settings page, the picker tried last is retried
                // only if its permission is now granted.
                if (isStorage) {
                    if (EasyPermissions.hasPermissions(act, PermissionUtils.perms_storage)) {
                        pickImgGalleryCrop();
                    }
                } else {
                    if (EasyPermissions.hasPermissions(act, PermissionUtils.perms_camera)) {
                        pickImgCameraCrop();
                    }
                }
            }
            break;
            case Crop.REQUEST_PICK:// 相册选图结果

                if (resultCode == Activity.RESULT_OK) {
                    //图片裁剪
                    PicUtils.beginCropV1(act, data.getData(), extensionImagePath);
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The photo file comes from PicUtils and is cropped into the temp file like a
                    // gallery pick.
                    String picPath = PicUtils.getTakeImageFile().getAbsolutePath();
                    PicUtils.beginCropV1(act, Uri.fromFile(new File(picPath)), extensionImagePath);
                }
                break;
            case CONFIRM_SELECT_REQUEST_CODE:// 图片裁剪结果
                if (resultCode == Activity.RESULT_OK) {
                    // After a successful crop the temp file is shown in the stored image view and
                    // then uploaded.
                    PicUtils.handleCrop(act, iv, extensionImagePath, resultCode, data, false);
                    uploadImage(extensionImagePath);
                }
                break;

        }
    }

    public boolean isAllValidate() {
        // Checks rows in registration order and stops at the first failure, so the user sees at
        // most one toast.
        if (keys == null || keys.size() == 0) {
            return true;
        }
        for (String key : keys) {
            ExtensionView ext = map.get(key);
            if (ext != null && !ext.validate()) {
                return false;
            }
        }
        return true;
    }

    public void register(BaseActivity act, List<ExtensionView> extViews) {
        // Must run before the other methods, since it sets the activity and the map they read;
        // rows are stored under their extension names.
        reset();// 进行一次清理
        this.act = act;
        map = new HashMap<String, ExtensionView>();
        keys = new ArrayList<String>(extViews.size());
        for (int i = 0; i < extViews.size(); i++) {
            ExtensionView view = extViews.get(i);
            map.put(view.getExtensionName(), view);
            keys.add(view.getExtensionName());
        }
    }

    /**
     * @param name
     * @param extension
     * @param isSingle      是否是单选模式
     * @param patchChecked  默认选中项（多选模式）
     * @param selectedValue 默认选中项（单选模式）
     */
    public void sendRequest(String name, String extension, boolean isSingle, String patchChecked,
                            String selectedValue) {
        // Stores the name so handleResult can return the choice to this row; the screen is started
        // with ACTIVITY_CODE, and isSingle, selectedArrayStr and selectedStr are the keys read
        // back from the result.
        extensionName = name;
        Bundle bd = new Bundle();
        bd.putString("dataArrayStr", extension);
        bd.putBoolean("isSingle", isSingle);
        bd.putString("selectedArrayStr", patchChecked);
        bd.putString("selectedStr", selectedValue);
        act.switchToActivityForResult(act, SingleOrMultiSelectAct.class, bd, ACTIVITY_CODE);
    }
}

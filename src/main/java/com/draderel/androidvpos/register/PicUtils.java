/*
 * Picks, captures, crops and encodes images for the register screens. Gallery and camera pickers
 * start with request codes from ExtensionViewManager; the camera writes straight into a file whose
 * File object is kept in the static takeImageFile, so the result handler can find it through
 * getTakeImageFile. Crops use the Crop library, which writes to a destination path; handleCrop
 * then decodes that same path into an ImageView. Before a camera or crop target is used,
 * createFile creates its directories and an empty file. The two Base64 methods read a whole file
 * into memory and encode it as text.
 */
package com.draderel.androidvpos.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.soundcloud.android.crop.Crop;
import com.draderel.androidvpos.utils.CircularUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PicUtils {
    public static String imageToString(final String file0){
        try {
            final InputStream is = new FileInputStream(file0);
            // The buffer is sized from available(), and the whole file is read in one call.
            final int len = is.available();
            final byte[] temp = new byte[len];
            is.read(temp);
            is.close();

            // Base64.DEFAULT inserts line breaks into the output; an IOException, such as for a
            // missing file, gives null.
            return(Base64.encodeToString(temp, Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
            return(null);
        }
    }

    public static void transferGallery(Activity mActivity) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT, null);
        // Any image MIME type; the result returns with GALLERY_REQUEST_CODE.
        gallery.setType("image/*");
        gallery.addCategory(Intent.CATEGORY_DEFAULT);
        gallery.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        gallery.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(gallery, ExtensionViewManager.GALLERY_REQUEST_CODE);

    }
    /**
     * File the camera was last told to write into; it is overwritten by each transferCamera call.
     */
    private static File takeImageFile;

    public static File getTakeImageFile() {
        return takeImageFile;
    }

    public static void transferCamera(Activity activity,String path) {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        createFile(path);
        takeImageFile= new File(path);
        if (takeImageFile != null) {
            Uri imageFileUri=null;
            // Up to API 23 a plain file Uri is passed; from API 24 sharing a file Uri with another
            // app throws, so a FileProvider content Uri is used instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageFileUri = Uri.fromFile(takeImageFile);
            } else {
                imageFileUri = FileProvider.getUriForFile(activity,
                        getFileProviderName(activity), takeImageFile);
                @SuppressLint("QueryPermissionsNeeded") List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(camera,PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    // Every app that can handle the capture intent gets read and write access to
                    // the content Uri, so whichever camera app runs can write the photo.
                    activity.grantUriPermission(packageName, imageFileUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            // With EXTRA_OUTPUT set, the photo is written to the file instead of being returned in
            // the result intent.
            camera.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        }
        activity.startActivityForResult(camera, ExtensionViewManager.CAMERA_REQUEST_CODE);
    }

    public static String getFileProviderName(Context context) {
        // Must match the authority of the FileProvider this app registers; getUriForFile builds
        // the same string.
        return context.getPackageName() + ".fileprovider";
    }
    public static void beginCrop(Activity activity, Uri source, String path) {
        createFile(path);
        Uri destination = Uri.fromFile(new File(path));
        // The output is at most 640x400 with a square aspect ratio; the result goes to the
        // activity's onActivityResult.
        Crop.of(source, destination).withMaxSize(640,400).withAspect(1,1).start(activity);
    }
    public static void beginCrop(Activity activity, Uri source, String path,int aspectX,int aspectY,int maxX,int maxY) {
        createFile(path);
        Uri destination = Uri.fromFile(new File(path));
        Crop.of(source, destination).withMaxSize(maxX,maxY).withAspect(aspectX,aspectY).start(activity);
    }

    public static void beginCropV1(Activity activity, Uri source, String path) {
        createFile(path);
        Uri destination = Uri.fromFile(new File(path));
        // Same as beginCrop, but without an aspect ratio.
        Crop.of(source, destination).withMaxSize(640,400).start(activity);
    }
    public static void handleCrop(Activity mActivity,ImageView imageView, String path, int resultCode, Intent result, boolean isCircle) {
        if (resultCode == Activity.RESULT_OK) {
            // path must be the destination given to beginCrop; if decoding fails, the ImageView
            // keeps its old image.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                if (isCircle)
                    imageView.setImageBitmap(CircularUtil.toRoundBitmap(bitmap));
                else
                    imageView.setImageBitmap(bitmap);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // Other result codes, such as a cancel, are ignored.
            Toast.makeText(mActivity, Crop.getError(result).getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    public static String Base64imageToString(final String file0){
        try {
            final InputStream is = new FileInputStream(file0);
            final int len = is.available();
            final byte[] temp = new byte[len];
            is.read(temp);
            is.close();

            // Same as imageToString, then URI-encoded so that characters like '+', '/', '=' and
            // line breaks survive in a URL or form field.
            return(Uri.encode(Base64.encodeToString(temp, Base64.DEFAULT)));
        } catch (IOException e) {
            e.printStackTrace();
            return(null);
        }
    }

    public static Uri getUriForFile(@NonNull Context context, @NonNull File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        // FileProvider is used from API 24 on, a file Uri before that; the authority is the same
        // as in getFileProviderName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
    private static void createFile(String path) {
        // path must contain '/': for example "/sdcard/a/b.jpg" gives "/sdcard/a", while a path
        // with no slash makes substring throw.
        String filePath = path.substring(0, path.lastIndexOf("/"));
        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            try {
                (dirFile).mkdirs();
            } catch (Exception e) {
            }
        }
        File file = new File(path);
        // An existing file is left untouched, and any failure to create the directory or the file
        // is silently ignored.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception ex) {
            }
        }
    }
}

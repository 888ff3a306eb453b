/*
 * Gets a local image file for a subclass. doTakePhoto asks for camera permission and has the
 * camera write into a new cache file. doPickPhotoFromGallery opens the picker. onActivityResult
 * turns either result into a file path, crops it to a square when crop is set and hands it to the
 * listener from setListener. photoPath and crop go through the saved-state bundle so a recreated
 * activity can still finish the flow.
 */
package com.mivavel.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.mivavel.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图，得到本地图片路径后交给OnGetImagePathListener
 */
public class ImageUtilActivity extends BaseActivity {

    private static final int REQUEST_TAKE_PHOTO = 0x3A1;
    private static final int REQUEST_PICK_PHOTO = 0x3A2;
    private static final int PERMISSION_CAMERA = 0xA1;
    private static final int AVATAR_SIZE = 300;

    /**
     * Must be set before any photo result arrives, since onActivityResult calls it without a
     * check.
     */
    private OnGetImagePathListener listener;
    /** 拍照时照片的保存路径 */
    private String photoPath;
    /** 是否裁成正方形（头像） */
    private boolean crop;

    public void setListener(OnGetImagePathListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera is open; restoring the path here lets the
        // returning photo be found.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            crop = savedInstanceState.getBoolean("crop");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
        outState.putBoolean("crop", crop);
    }

    public void doTakePhoto(final boolean crop) {
        requestPermission(PERMISSION_CAMERA, Manifest.permission.CAMERA, new Runnable() {
            @Override
            public void run() {
                // crop is stored only once permission is granted, so a denial leaves the previous
                // setting.
                ImageUtilActivity.this.crop = crop;
                File file = newImageFile();
                // Failing to create the temp file ends the flow with no message.
                if (file == null) {
                    return;
                }
                photoPath = file.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // the camera writes the photo through a content:// address that this app grants it
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ImageUtilActivity.this, "com.mivavel.fileprovider", file));
                // The write grant lets the camera app write the photo through the provider
                // address.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            }
        }, new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast("没有相机权限");
            }
        });
    }

    public void doPickPhotoFromGallery(boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are left to super.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO)) {
            return;
        }
        // A taken photo is already at photoPath. A picked image comes as a content Uri and is
        // copied into a cache file so that a plain path exists.
        String path = photoPath;
        if (requestCode == REQUEST_PICK_PHOTO) {
            path = data == null || data.getData() == null ? null : copyToFile(data.getData());
        }
        // A zero-length file counts as failure, covering a camera that returns OK without writing
        // anything.
        if (path == null || new File(path).length() == 0) {
            ToastUtil.showShortToast("获取图片失败");
            return;
        }
        if (crop) {
            path = cropSquare(path);
        }
        listener.onGetImagePath(path);
    }

    /**
     * Each call creates a new, uniquely named file in the app's cache directory, or returns null
     * on I/O failure.
     */
    private File newImageFile() {
        try {
            return File.createTempFile("IMG_", ".jpg", getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 将相册返回的Uri内容复制到缓存文件
     */
    private String copyToFile(Uri uri) {
        // Copies in 8 KB chunks. Any exception, including the null file from a failed newImageFile
        // or an unreadable Uri, returns null, which the caller reports as a failure.
        File file = newImageFile();
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 头像取图片中间的正方形并缩小，失败时返回原图
     */
    private String cropSquare(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        // For 4000x3000, size is 3000 and the crop starts at x 500, y 0; it is then scaled to
        // 300x300. A 200x250 image gives a 200x200 square and is never enlarged.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        Bitmap scaled = Bitmap.createScaledBitmap(square, Math.min(size, AVATAR_SIZE), Math.min(size, AVATAR_SIZE), true);
        File file = newImageFile();
        try {
            OutputStream out = new FileOutputStream(file);
            // The square is saved as JPEG at quality 90 into a new cache file; a write failure
            // falls back to the uncropped path.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}

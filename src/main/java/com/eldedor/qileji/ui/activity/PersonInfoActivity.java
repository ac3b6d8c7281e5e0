/*
 * Shows the user's avatar, nickname and real-name status from values saved in SPHelp, and lets the
 * user replace the avatar. onStart refreshes the views from those saved values each time the
 * screen becomes visible, so edits made on the nickname or certification screens show on return. A
 * new avatar comes from the camera (after the CAMERA permission) or from the gallery, and both go
 * through cropPhoto. The crop result is shown at once, encoded to Base64 and sent through
 * PersonInfoPresenter. On success the returned icon URL is saved under "userIcon", which the next
 * onStart loads with Glide.
 */
package com.eldedor.qileji.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.config.AppConfigValue;
import com.eldedor.qileji.customview.DialogPhoto;
import com.eldedor.qileji.gsonBean.userIconBean;
import com.eldedor.qileji.mvp.presenter.PersonInfoPresenter;
import com.eldedor.qileji.mvp.view.PersonInfoView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Description：个人信息
 */

public class PersonInfoActivity extends BaseActivity implements DialogPhoto.PhotoDialogListener, PersonInfoView {

    /**
     * Holds the capture target between showCamera and the camera result. The camera does not
     * return the URI when EXTRA_OUTPUT is set, so the REQUEST_CODE_PHOTO case reads it back from
     * here.
     */
    private Uri contentUri;
    private ImageView ivPersonInfoHead;
    private TextView tvPersonInfoNick;
    private TextView tvPersonInfoReal;
    private DialogPhoto mDialog;

    private PersonInfoPresenter presenter;

    /**
     * Set by onStart from SPHelp. Only the string "1" counts as certified; null, empty or any
     * other value means not certified.
     */
    private String isRealName;
    /**
     * Holds the last cropped avatar bitmap, which is shown locally and uploaded as Base64.
     */
    private Bitmap head;

    @Override
    protected void initView() {
        setTitle("个人信息");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        ivPersonInfoHead = (ImageView) findViewById(R.id.ivPersonInfoHead);
        tvPersonInfoNick = (TextView) findViewById(R.id.tvPersonInfoNick);
        tvPersonInfoReal = (TextView) findViewById(R.id.tvPersonInfoReal);
    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void onStart() {
        super.onStart();
        String userIcon = SPHelp.getData("userIcon");
        if(!TextUtils.isEmpty(userIcon)){
            // The default drawable is shown if the stored URL fails to load; an empty value skips
            // loading and leaves whatever image the layout has.
            Glide.with(this).load(userIcon).error(R.drawable.wode_tx).into(ivPersonInfoHead);
        }

        String userName = SPHelp.getData("userName");
        if(!TextUtils.isEmpty(userName)){
            tvPersonInfoNick.setText(userName);
        }

        // Kept in the field so onCertificationClick can pass the same status without reading
        // SPHelp again.
        isRealName = SPHelp.getData("isRealName");
        if(!TextUtils.isEmpty(isRealName) && isRealName.equals("1")){
            tvPersonInfoReal.setText("已实名");
        }else{
            tvPersonInfoReal.setText("未实名");
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new PersonInfoPresenter(this);
        return presenter;
    }

    public void onNicknameClick(View view) {
        //修改昵称
        startActivity(new Intent(this, NicknameEditActivity.class));
    }

    public void onCertificationClick(View view) {
        //实名认证
        Intent intent = new Intent(this, CertificationActivity.class);
        // Applies the same "1" test as onStart and passes the result as a boolean extra.
        if(!TextUtils.isEmpty(isRealName) && isRealName.equals("1")){
            intent.putExtra("hasCertification", true);
        }else{
            intent.putExtra("hasCertification", false);
        }
        startActivity(intent);
    }

    /********************************* 点击头像事件 *************************************/
    public void onHadePicClickListener(View view) {
        // The dialog is built on the first tap and reused after that; this activity is its
        // listener, so the choice comes back to onPhoto or onSelectorPhoto.
        if(mDialog == null){
            mDialog = new DialogPhoto(this);
            mDialog.setPhotoDialogListener(this);
        }
        mDialog.show();
    }

    @Override
    public void onPhoto() {
        // showCamera runs only from the permission success callback.
        requestPermission(Manifest.permission.CAMERA, new PermissionSuccess() {
            @Override
            public void doWhat() {
                showCamera();
            }
        });
    }

    @Override
    public void onSelectorPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image's URI comes back in the result Intent's data and is handled by the
        // REQUEST_CODE_SELECTER_ALBUM case.
        startActivityForResult(intent, AppConfigValue.REQUEST_CODE_SELECTER_ALBUM);
    }

    private void showCamera(){
        // The file name is fixed and sits in the external cache directory, so each capture
        // replaces the previous one. Deleting and recreating the file leaves an empty file for the
        // camera app to write into; an IOException here is only printed, and the capture still
        // starts.
        File outputImage = new File(getExternalCacheDir(), "fileImg.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(this, "com.eldedor.qileji.fileProvider", outputImage);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, AppConfigValue.REQUEST_CODE_PHOTO);
        } else {
            contentUri = Uri.fromFile(outputImage);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, AppConfigValue.REQUEST_CODE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case AppConfigValue.REQUEST_CODE_PHOTO:
                // Any result code other than RESULT_CANCELED goes on to cropping the captured
                // file.
                if (resultCode == RESULT_CANCELED) {
                    showMsg("取消了拍照");
                } else {
                    cropPhoto(contentUri);
                }
                break;
            case AppConfigValue.REQUEST_CODE_SELECTER_ALBUM:
                // A null Intent, as when the picker is cancelled, ends handling without cropping.
                if (data == null) {
                    return;
                }
                cropPhoto(data.getData());
                break;
            case AppConfigValue.REQUEST_CODE_CUT_PHOTO://切图之后
                // The bitmap is there only because cropPhoto asked for return-data; a cancelled
                // crop brings no extras, and nothing happens.
                if(data != null && data.getExtras() != null){
                    Bundle bundle = data.getExtras();
                    head = bundle.getParcelable("data");
                    if(head!=null){
                        /**
                         * 上传服务器代码
                         */

                        String headBase64 = AppUtils.bitmapToBase64(head);

                        Log.e("headBase64", headBase64);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("base64Str", headBase64);

                        // The new avatar shows before the upload finishes; onUploadIconSuccess
                        // then stores the server's URL.
                        setBitMap(this, head, ivPersonInfoHead);

                        presenter.uploadUserHead(map);

                    }
                }
                break;
        }
    }

    public void cropPhoto(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The read and write grants let the crop app open a content URI from the FileProvider or
        // from the gallery.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪切
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", AppConfigValue.ASPECT_X);
        intent.putExtra("aspectY", AppConfigValue.ASPECT_Y);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", AppConfigValue.PHOTO_X);
        intent.putExtra("outputY", AppConfigValue.PHOTO_Y);

        // The result comes back as a small bitmap in the Intent extras, not as a file. The
        // REQUEST_CODE_CUT_PHOTO case reads it.
        intent.putExtra("return-data", true);
        startActivityForResult(intent,AppConfigValue.REQUEST_CODE_CUT_PHOTO);
    }

    public void setBitMap(Context context, Bitmap bmp, ImageView imageView){

        //进行压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the bytes exist only so Glide
        // can load the bitmap from a byte array.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        Glide.with(context).load(bytes).into(imageView);
    }

    @Override
    public void onUploadIconSuccess(BaseEntity<userIconBean> userIconBean) {
        if(userIconBean != null){
            // Stores the server URL under the key that onStart reads, so later visits load the
            // avatar from the server.
            SPHelp.setData("userIcon", userIconBean.getRetData().getIconUrl());
            ToastUtils.showToast(this, "上传成功");
        }
    }

    @Override
    public void onErr(String th) {
        showMsg(th);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_info;
    }

}

/*
 * Captures a face photo from a circular camera preview, encodes it as base64, and uploads it for
 * face matching. The take-photo button has two modes, switched by isUpdate: capture first, then
 * upload the held photo. Upload first requests a face token with the cached access token, then
 * sends the photo with that token inside the token callback. On success the first returned user is
 * passed to SureActivity and this screen closes.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.facecollection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.CacheUserInfo;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.GetFaceTokenAPI;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.UpLoadFacePicAPI;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.FaceUserBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.style.StyleAnimActivity;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

// 拍照  即上传

public class TokeFacePhoActivity extends StyleAnimActivity implements View.OnClickListener {

    private CircleCameraPreview circleCameraPreview;

    private ImageView iv_close, // 返回键
            iv_takePhoto; // 拍照
    /**
     * False means a tap on the take-photo button captures a photo; true means a photo is held and
     * a tap uploads it. It is set in onCaptured and cleared by cancel.
     */
    private boolean isUpdate = false; // 是否可以上传
    private TextView tv_cancel; // 取消键
    /**
     * Holds the encoded photo from the last capture and is sent by upload.
     */
    private String bitmapBase64 = "", // 照片base64
            access_token; // access_token;
    private FaceUserBean faceUserBean;
    private LoadingProgressDialog lpd; // 加载框

    @Override
    public void findView() {
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        iv_takePhoto = findViewById(R.id.iv_takePhoto);
        iv_takePhoto.setOnClickListener(this);

        setLpd(); // 加载框

        circleCameraPreview = findViewById(R.id.circle_camera_preview);

        // When the capture result arrives, this closes the loading dialog shown by the capture
        // tap. It stores the encoded photo and turns the button into a confirm button. It also
        // swaps the close button for the cancel button.
        circleCameraPreview.setListener(new CircleCameraPreview.CameraListener() {
            @Override
            public void onCaptured(Bitmap data) {
                Mlog.d("=========bitmap==="+data);

                lpd.cancel();
                bitmapBase64 = bitmapToBase64(data);
                isUpdate = true;
                iv_takePhoto.setImageResource(R.mipmap.icon_queren);
                iv_close.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void init() {
        // Read once here and used for both the token request and the upload request.
        access_token = CacheUserInfo.getInstance().getAccess_token();
    }

    // 加载框
    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在生成照片，请稍等...");
        // Only one dialog is created; it is reused for both capturing and uploading, with its
        // message changed in upload.
        lpd.create(TokeFacePhoActivity.this, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: // 返回键
                finish();
                break;

            case R.id.tv_cancel: // 取消键
                // 显示隐藏的关闭按钮
                tv_cancel.setVisibility(View.GONE);
                iv_close.setVisibility(View.VISIBLE);

                iv_takePhoto.setImageResource(R.mipmap.icon_paizhao); // 设置为拍照按钮
                circleCameraPreview.pause(true); // 重新打开摄像头
                // Clearing the flag makes the next tap on the take-photo button capture a new
                // photo instead of uploading the old one.
                isUpdate = false;
                break;

            case R.id.iv_takePhoto: // 拍照键
                if (isUpdate) { // 可以进行 up
                    upload();
                } else { // 可以进行 拍照
                    circleCameraPreview.captureImage(); // 拍照键
                    // The dialog stays up until the preview calls onCaptured, which cancels it.
                    lpd.show();
                }
                break;
        }
    }

    // 上传
    private void upload() {
        lpd.setMessage("正在上传照片，请稍等...");
        lpd.show();

        // 获取token
        GetFaceTokenAPI faceTokenAPI = new GetFaceTokenAPI(TokeFacePhoActivity.this, access_token, new GetFaceTokenAPI.GetFaceTokenIF() {
            @Override
            public void onResult(boolean isSuccess, String msg, String token) {
                if (isSuccess) {
                    // 上传图片
                    UpLoadFacePicAPI upLoadFacePicAPI = new UpLoadFacePicAPI(TokeFacePhoActivity.this, access_token, token,
                            bitmapBase64, new UpLoadFacePicAPI.GetFaceTokenIF() {
                        @Override
                        public void onResult(boolean isSuccess, String msg, List<FaceUserBean> faceUserBeans) {
                            if (isSuccess) {
                                // Only the first user in the returned list is used.
                                TokeFacePhoActivity.this.faceUserBean = faceUserBeans.get(0);

                                // 跳转
                                if (TokeFacePhoActivity.this.faceUserBean != null) {
                                    Intent intent = new Intent(mContext, SureActivity.class);
                                    intent.putExtra("faceUserBean", TokeFacePhoActivity.this.faceUserBean);
                                    startActivity(intent);

                                    // Finishing here takes this screen off the back stack, so
                                    // going back from SureActivity skips it.
                                    finish();

                                }
                            } else {
                                // On failure isUpdate stays true, so the next tap retries the
                                // upload with the same photo.
                                Utils.showDialog(mContext, msg);
                                lpd.cancel();
                            }
                        }
                    });
                    upLoadFacePicAPI.request();

                } else {
                    Utils.showDialog(mContext, msg);
                    lpd.cancel();
                }
            }
        });
        faceTokenAPI.request();

    }

    /**
     * bitmap->base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when the bitmap is null or compression throws, so callers can receive null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100. Base64.DEFAULT also breaks the output into lines with
                // newline characters.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the written bytes.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing again here is harmless, because both calls do nothing on a
            // ByteArrayOutputStream.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public int layoutResID() {
        // Layout that holds the circle preview, the close, cancel and take-photo views looked up
        // in findView.
        return R.layout.activity_toke_face_pho;
    }
}

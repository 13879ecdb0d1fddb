/*
 * Lets the user take a photo or record a video with a camera view and uploads the resulting file,
 * then closes. Intent extras set the capture mode and pick one of two upload routes. The access
 * token and user id that the uploads send are read from the "config" preferences. Both capture
 * callbacks funnel into uploadFile, which shows a blocking dialog. On success the result goes out
 * on the default EventBus and the activity finishes.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brimetec.chat.kit.third.utils.UIUtils;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.Config;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.CaiUploadFileAPI;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.BusFileBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.interfaces.MyInterface;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Utils;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode.bean.BaseRespBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode.bean.FileRespBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class WeChatCamearActivity extends Activity {
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    /**
     * Path appended to Url.baseUrl for the custom upload. When Utils.isEmpty reports it empty, the
     * normal upload through CaiUploadFileAPI is used instead.
     */
    String uploadUrl = "";
    /**
     * Sent as a form field only by customUpload.
     */
    String subscribeId = "";

    //创建ProgressDialog对象
    private ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_camear);
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        // "1" limits the view to photos, "2" to video, and anything else, including no extra,
        // allows both.
        String type = getIntent().getStringExtra("type");
        uploadUrl = getIntent().getStringExtra("uploadUrl");
        subscribeId = getIntent().getStringExtra("subscribeId");
        // The dialog cannot be cancelled by the user, so it stays up until one of the upload
        // callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("努力上传中,请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

        //设置视频保存路径
        jCameraView.setSaveVideoPath(Config.VIDEO_SAVE_DIR);
        // An empty or missing type is handled here first and keeps both capture modes.
        if (Utils.isEmpty(type)){
            //设置只能录像或只能拍照或两种都可以（默认两种都可以）
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH);
        } else {
            if (type.equals("1")) {
                //设置只能拍照或只能录像或两种都可以（默认两种都可以）
                jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
                jCameraView.setTip("轻触拍照");
            } else if (type.equals("2")) {
                //设置只能拍照或只能录像或两种都可以（默认两种都可以）
                jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
                jCameraView.setTip("长按摄像");
            } else {
                //设置只能拍照或只能录像或两种都可以（默认两种都可以）
                jCameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH);
            }
        }
        //设置视频质量
        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "open camera error");
            }

            @Override
            public void AudioPermissionError() {
                Log.i("CJT", "AudioPermissionError");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The photo arrives as a bitmap and is written to the photo directory as a PNG
                // before upload. A recorded video is already a file on disk.
                String path = saveBitmap(bitmap,Config.PHOTO_SAVE_DIR);

                File f = new File(path);
                Mlog.d("recordSuccess: 图片是否存在 " + f.exists());
                uploadFile(f);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // The path points into the video directory set above on the view.
                File f = new File(url);
                Mlog.d("recordSuccess: 视频是否存在 " + f.exists());
                uploadFile(f);
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The left button closes the screen without uploading anything.
                WeChatCamearActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is told about resume and pause so that it follows the activity's
        // foreground state.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    /**
     * Writes the bitmap as a PNG named from the current millisecond, e.g. wfc_1234567890123.png.
     * An existing file of that name is deleted first, so it gets replaced. Returns the absolute
     * path, or an empty string when opening or writing the stream throws.
     */
    public String saveBitmap(Bitmap bitmap, String savedDir) {
        File file = new File(savedDir, "wfc_" + System.currentTimeMillis() + ".png");

        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void uploadFile(File file) {
        // Shown before the branch, so both upload paths dismiss it in their success and failure
        // callbacks.
        progressDialog.show();
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        // These keys are written by BHLoginActivity after a successful login. Before that, both
        // values are null.
        String accessToken = sharedPreferences.getString("access_token", null);
        String userId = sharedPreferences.getString("id", null);
        //普通上传文件
        if (Utils.isEmpty(uploadUrl)) {
            normalUpload(file, accessToken);
        } else {  //定制文件上传逻辑
            customUpload(file, userId);
        }
    }

    private void customUpload(File file, String userId) {
        // The file is posted as a form parameter alongside subscribeId and userId.
        PostRequest<String> request = OkGo.<String>post(Url.baseUrl + uploadUrl)
                .params("subscribeId", subscribeId)
                .params("userId", userId)
                .params("file", file);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response body is forwarded unparsed inside a BusFileBean for whichever
                // subscriber listens for that type.
                progressDialog.dismiss();
                BusFileBean busFileBean = new BusFileBean();
                busFileBean.setS(response.body());
                EventBus.getDefault().post(busFileBean);
                WeChatCamearActivity.this.finish();
            }

            @Override
            public void onError(Response<String> response) {
                // On error only the dialog is dismissed. The activity stays open, so the user can
                // capture and upload again.
                super.onError(response);
                progressDialog.dismiss();
            }
        });
    }

    private void normalUpload(File file, String accessToken) {
        new CaiUploadFileAPI(this, accessToken, file, new MyInterface.ResultIF<BaseRespBean>() {
            @Override
            public void onResult(boolean isSuccess, String msg, BaseRespBean result) {
                // Unlike customUpload, this path finishes the activity on failure as well as on
                // success.
                if (isSuccess) {
                    UIUtils.showToast("上传成功");
                    progressDialog.dismiss();
                    FileRespBean fileRespBean = new FileRespBean();
                    // A video's id gets "_1" appended, e.g. id "42" becomes "42_1", while other
                    // types post the raw id.
                    if (result.getData().getType().equals("video/mp4")) {
                        fileRespBean.setId(result.getData().getId() + "_1");
                    } else {
                        fileRespBean.setId(result.getData().getId());
                    }
                    EventBus.getDefault().post(fileRespBean);
                    WeChatCamearActivity.this.finish();
                } else {
                    progressDialog.dismiss();
                    WeChatCamearActivity.this.finish();
                    UIUtils.showToast(msg);
                }
            }
        }).request();
    }
}

/*
 * Shows an advertisement image in a dialog and opens the advertised target when the image is
 * tapped. onCreate loads the picture with Glide, wires both image views to onClick and shows the
 * close button one second later. Any accepted click cancels the dialog. A tap on the image first
 * runs openAd, which opens a web page when the ad has no app type and otherwise starts a mini
 * program through StartSmallprogramUtil.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.brimetec.chat.kit.GlideApp;

import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.CacheUserInfo;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.ADImageBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Utils;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.DWebViewActivity;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.editmenu.FunctionItem;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.utils.StartSmallprogramUtil;

import java.io.File;

/**
 * 广告图片
 */
public class ADImageDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ADImageBean adImageBean;
    private ImageView iv_ad;
    private ImageView iv_close;

    /**
     * adImageBean must not be null, because onCreate and openAd read it without checks.
     */
    public ADImageDialog(Context context,int themeResId,ADImageBean adImageBean) {
        super(context,themeResId);
        this.mContext = context;
        this.adImageBean = adImageBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ad_image,null);
        iv_ad = view.findViewById(R.id.iv_ad);
        iv_close = view.findViewById(R.id.iv_close);

        iv_ad.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        GlideApp.with(view)
                .load("https://portal.example"+File.separator+adImageBean.getImagePath())
                .into(iv_ad);

        // The no-argument Handler binds to the thread running onCreate, so the visibility change
        // runs on that thread after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_close.setVisibility(View.VISIBLE);

            }
        },1000);


        setContentView(view);

    }

    @Override
    public void onClick(View v) {
        // A click rejected by the fast-click check returns before cancel(), so the dialog stays
        // open.
        if (Utils.isFastClick(v.getId()))
            return;

        if (v.getId()==R.id.iv_ad){
           openAd();
        }

        cancel();
    }

    private void openAd() {
        // A null or empty app type is treated as a web link. The ad's link is opened in
        // DWebViewActivity under the ad's theme name.
        if (TextUtils.isEmpty(adImageBean.getAppType())){//网页
            Intent intent = new Intent(mContext, DWebViewActivity.class);
            FunctionItem item = new FunctionItem();
            item.url = adImageBean.getInfomercialLink();
            item.isOld = "0";
            item.appName = adImageBean.getInfomercialThemeName();
            intent.putExtra("app",item);
            mContext.startActivity(intent);
        }else{//小程序

            // For a mini program the link field holds the app id. isOld is "0" for app_classify_00
            // and "1" for app_classify_05, and it is left unset for any other type.
            FunctionItem app = new FunctionItem();
            app.appId = adImageBean.getInfomercialLink();
            app.appName = adImageBean.getInfomercialThemeName();
            app.appClassify = adImageBean.getAppType();
            app.corpId = CacheUserInfo.getInstance().getInfobean().getEmployWorkId();
            if (TextUtils.equals("app_classify_00",adImageBean.getAppType())){
                app.isOld = "0";
            }else if (TextUtils.equals("app_classify_05",adImageBean.getAppType())){
                app.isOld = "1";
            }

            // The cast requires the dialog to have been built with an Activity context; any other
            // Context throws ClassCastException here. The user's cached access token is passed
            // along with the app.
            StartSmallprogramUtil.getInstance().dealApp((Activity) mContext,CacheUserInfo.getInstance().getAccess_token(),null,app);

        }
    }
}

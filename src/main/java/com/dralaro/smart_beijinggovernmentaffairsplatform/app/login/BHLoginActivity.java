/*
 * Signs a user in with an account and password, then opens the main screen. A click on the login
 * button validates both fields and AES-encrypts the password. It then runs three requests in a
 * chain, each started only from the previous one's success callback: a login check, the login
 * itself, and a user-info fetch with the returned access token. Only after the user info arrives
 * are the tokens stored in the "config" preferences, the user cached and the operation logged.
 * MainActivity is then started. Any failure cancels the loading dialog without storing anything.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.CacheUserInfo;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.CaiBHLoginApi;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.CaiBHLoginCheckApi;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.GetUserInfoAPI;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.BHLoginBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.RegisterEmployeeInfoBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog.TextViewDialog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.interfaces.MyInterface;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.ACache;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.AESUtil;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.CapinfoLogUtil;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.StatusBarUtil;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Utils;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.main.MainActivity;
import com.dralaro.smart_beijinggovernmentaffairsplatform.appupdate.AppUpdateUtil;

import java.util.HashMap;
import java.util.Map;

public class BHLoginActivity extends AppCompatActivity {
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.accountEditText)
    EditText accountEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    /**
     * Created once in afterViews and reused for every login attempt.
     */
    private LoadingProgressDialog lpd;
    /**
     * Kept as a field because loginThisUser reads it later from inside an async callback.
     */
    private String account;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);

        setContentView(R.layout.activity_login_bh);
        ButterKnife.bind(this);
        // Must be set before afterViews, because setLpd passes mContext to the dialog's create
        // call.
        mContext = this;
        afterViews();
    }

    private void afterViews() {
        setLpd();
        // Any non-empty value of this extra triggers an update check when the screen opens.
        String needAppUpdate = getIntent().getStringExtra("needAppUpdate");
        if (!TextUtils.isEmpty(needAppUpdate)) {
            AppUpdateUtil appUpdate = new AppUpdateUtil(this,true);
            appUpdate.checkUpdata();
        }
    }

    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在登录中，请稍等...");
        lpd.create(mContext, 0);
    }


    @OnClick(R.id.loginButton)
    void login(){
        // Both fields are trimmed, so input of only spaces counts as empty and stops the login
        // with a toast.
        account = accountEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        if(Utils.isEmpty(account)){
            Utils.showToast(getApplicationContext(),"请输账号");
            return;
        }
        if(Utils.isEmpty(password)){
            Utils.showToast(getApplicationContext(),"请输入密码");
            return;
        }

        // Shown only after validation passes. Every failure branch below cancels it.
        lpd.show();

        //对密码加密
        password = AESUtil.Encrypt(password, "AES_KEY_16_BYTES");
        Map<String, String> args = new HashMap<>();
        args.put("username", account);
        args.put("password", password);

        new CaiBHLoginCheckApi(this, args, new MyInterface.ResultIF<String>() {
            @Override
            public void onResult(boolean isSuccess, String msg, String result) {
                if (isSuccess) {
                    // The actual login runs only after the check succeeds. A failed check shows
                    // its message and never reaches this call.
                    new CaiBHLoginApi(BHLoginActivity.this, args, new MyInterface.ResultIF<BHLoginBean>() {
                        @Override
                        public void onResult(boolean isSuccess, String msg, BHLoginBean result) {
                            if (isSuccess) {
                                loginThisUser(result);
                            } else {
                                // A failed login shows the server message in a dialog and clears
                                // only the password, leaving the account in place.
                                TextViewDialog mDialog = new TextViewDialog(mContext, R.style.cai_dialog_style, null, msg, "确认");
                                mDialog.show();
                                passwordEditText.setText("");
                                lpd.cancel();
                            }
                        }
                    }).request();
                } else {
                    TextViewDialog mDialog = new TextViewDialog(mContext, R.style.cai_dialog_style, null, msg, "确认");
                    mDialog.show();
                    passwordEditText.setText("");
                    lpd.cancel();
                }
            }
        }).request();
    }

    private void loginThisUser(BHLoginBean currentLoginBean) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("access_token",currentLoginBean.getAccess_token());
        intent.putExtra("refresh_token",currentLoginBean.getRefresh_token());
        intent.putExtra("token_type",currentLoginBean.getToken_type());
        // The intent carries the raw lifetime from the response, while the preferences and
        // CacheUserInfo get the absolute expiry computed below.
        intent.putExtra("expires_in",currentLoginBean.getExpires_in());
        intent.putExtra("loginName",account);

        // Absolute expiry in epoch seconds, e.g. now = 1,000,000 s plus expires_in 7200 gives
        // 1,007,200.
        long expiresAt = System.currentTimeMillis()/1000 + currentLoginBean.getExpires_in();

        // Nothing is persisted until this fetch succeeds. A failure leaves the previously stored
        // preferences untouched and keeps the user on this screen.
        new GetUserInfoAPI(currentLoginBean.getAccess_token(), new GetUserInfoAPI.UserInfoIF() {
            @Override
            public void userResult(boolean result, RegisterEmployeeInfoBean employeeInfoBean) {
                if (result) {
                    // WeChatCamearActivity reads "access_token" and "id" back from these
                    // preferences for its uploads.
                    getSharedPreferences("config",MODE_PRIVATE)
                            .edit()
                            .putString("access_token",currentLoginBean.getAccess_token())
                            .putString("refresh_token",currentLoginBean.getRefresh_token())
                            .putString("token_type",currentLoginBean.getToken_type())
                            .putLong("expires_in",expiresAt)
                            .putString("loginName",account)
                            .putString("roletype", employeeInfoBean.getCadreOrService())
                            .putString("id", employeeInfoBean.getEmployId())
                            .apply();
                    lpd.cancel();
                    CapinfoLogUtil capinfoLogUtil = new CapinfoLogUtil(employeeInfoBean.getEmployId(), employeeInfoBean.getEmployWorkId());
                    capinfoLogUtil.logSaveDevice("1");
                    capinfoLogUtil.logSaveOperation(null,"1","sx02eef6f5c40644d9c","登录-短信",String.valueOf(System.currentTimeMillis()),"","");
                    // The employee bean is also kept in the "user" ACache under "userInfo", and in
                    // the CacheUserInfo singleton below.
                    ACache.get(getApplication(),"user").put("userInfo",employeeInfoBean);
                    CacheUserInfo.getInstance().setData(currentLoginBean.getAccess_token(),currentLoginBean.getRefresh_token(),
                            currentLoginBean.getToken_type(),expiresAt,account,employeeInfoBean);
                    startActivity(intent);
                    // Finishing after starting MainActivity takes the login screen off the back
                    // stack.
                    finish();
                } else {
                    lpd.cancel();
                    // Unlike the earlier failures, this path keeps the password field filled.
                    Utils.showToast(BHLoginActivity.this, "获取用户信息失败");
                }
            }
        }).request();
    }
}

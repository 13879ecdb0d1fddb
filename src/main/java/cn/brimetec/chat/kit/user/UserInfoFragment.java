/*
 * Shows one employee's details. newInstance puts a RegisterEmployeeInfoBean into the fragment's
 * arguments, and onCreateView binds the views, reads the bean back and fills in portrait, name,
 * gender icon, position, mobile and department. Three handlers open the portrait or the person's
 * messages in WfcWebViewActivity, or open the dialer with the mobile number.
 */
package cn.brimetec.chat.kit.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brimetec.chat.kit.GlideApp;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.dralaro.beihui.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.RegisterEmployeeInfoBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.views.PortraitView;

/**
 * 用户详细资料：头像、姓名、性别、职务、手机、部门
 */
public class UserInfoFragment extends Fragment {
    /**
     * View fields, filled by the ButterKnife binding in onCreateView and usable only until
     * onDestroyView unbinds them.
     */
    PortraitView portraitImageView;
    TextView titleTextView;
    ImageView genderImageView;
    TextView displayNameTextView;
    TextView groupAliasTextView;
    TextView zhiwu;
    Button inviteButton;
    OptionItemView aliasOptionItemView;
    OptionItemView messagesOptionItemView;
    OptionItemView qrCodeOptionItemView;
    LinearLayout ll_callPhone;
    TextView mobileTextView;
    LinearLayout ll_bumen;
    TextView tv_bumen;
    RelativeLayout chatButton;
    TextView favContactTextView;

    private RegisterEmployeeInfoBean userInfo;
    private Unbinder unbinder;

    /**
     * The bean goes into the arguments Bundle rather than a field, so it is still there when the
     * system re-creates the fragment; creating the fragment another way leaves getArguments()
     * null.
     */
    public static UserInfoFragment newInstance(RegisterEmployeeInfoBean userInfo) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("userInfo", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_info_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        userInfo = (RegisterEmployeeInfoBean) getArguments().getSerializable("userInfo");
        GlideApp.with(this).load(userInfo.getPortrait()).placeholder(R.drawable.portrait_default).into(portraitImageView);
        displayNameTextView.setText(userInfo.getName());
        // Only the exact string "女" picks the female icon; any other value, null included, shows
        // the male one.
        genderImageView.setImageResource("女".equals(userInfo.getGender()) ? R.drawable.ic_gender_female : R.drawable.ic_gender_male);
        zhiwu.setText(userInfo.getPosition());
        mobileTextView.setText(userInfo.getMobile());
        tv_bumen.setText(userInfo.getDepartment());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so the view fields must not be used after
        // this.
        unbinder.unbind();
    }

    void portrait() {
        WfcWebViewActivity.loadUrl(getContext(), userInfo.getName(), userInfo.getPortrait());
    }

    void showUserMessages() {
        // The address is the IM service base plus "/messages/" plus employId, e.g. base +
        // "/messages/" + "E01".
        WfcWebViewActivity.loadUrl(getContext(), userInfo.getName() + "的消息",
                Values.SERVICE_URL_IM() + "/messages/" + userInfo.getEmployId());
    }

    void ll_callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.getMobile())));
    }
}

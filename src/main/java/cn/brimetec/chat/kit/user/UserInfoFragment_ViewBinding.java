/*
 * Binds the views of a user-info layout to the fields of a UserInfoFragment and wires three click
 * handlers to its methods, then undoes all of it on unbind. The constructor looks up each view by
 * resource id inside the given source view and casts it to the field's type; ButterKnife's helpers
 * throw if an id is absent or the type does not match. Three of the views also get a debouncing
 * listener that calls back into the fragment. The binding keeps the fragment and those three views
 * so unbind can null the fragment's fields and detach the listeners, and unbind works only once
 * per binding.
 */
package cn.brimetec.chat.kit.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.OptionItemView;

import com.dralaro.beihui.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.views.PortraitView;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards is what marks the bindings as already cleared.
     */
    private UserInfoFragment target;

    /**
     * These three views are the only ones given click listeners, and they are kept so unbind can
     * remove those listeners.
     */
    private View portraitImageClickable;
    private View messagesOptionItemClickable;
    private View llCallPhoneClickable;

    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler method, so an error for a missing
        // view points at every use of this id.
        view = Utils.findRequiredView(source, R.id.portraitImageView, "field 'portraitImageView' and method 'portrait'");
        target.portraitImageView = Utils.castView(view, R.id.portraitImageView, "field 'portraitImageView'", PortraitView.class);
        portraitImageClickable = view;
        // The debouncing listener drops further clicks while one is pending, so a quick double tap
        // calls portrait() once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.portrait();
            }
        });
        // Views without a click handler are found and cast in a single call and are not kept by
        // the binding itself.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.genderImageView = Utils.findRequiredViewAsType(source, R.id.genderImageView, "field 'genderImageView'", ImageView.class);
        target.displayNameTextView = Utils.findRequiredViewAsType(source, R.id.displayNameTextView, "field 'displayNameTextView'", TextView.class);
        target.groupAliasTextView = Utils.findRequiredViewAsType(source, R.id.groupAliasTextView, "field 'groupAliasTextView'", TextView.class);
        target.zhiwu = Utils.findRequiredViewAsType(source, R.id.zhiwu, "field 'zhiwu'", TextView.class);
        target.inviteButton = Utils.findRequiredViewAsType(source, R.id.inviteButton, "field 'inviteButton'", Button.class);
        target.aliasOptionItemView = Utils.findRequiredViewAsType(source, R.id.aliasOptionItemView, "field 'aliasOptionItemView'", OptionItemView.class);
        view = Utils.findRequiredView(source, R.id.messagesOptionItemView, "field 'messagesOptionItemView' and method 'showUserMessages'");
        target.messagesOptionItemView = Utils.castView(view, R.id.messagesOptionItemView, "field 'messagesOptionItemView'", OptionItemView.class);
        messagesOptionItemClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showUserMessages();
            }
        });
        target.qrCodeOptionItemView = Utils.findRequiredViewAsType(source, R.id.qrCodeOptionItemView, "field 'qrCodeOptionItemView'", OptionItemView.class);
        // The same id serves both the field and the handler method, which share one name here.
        view = Utils.findRequiredView(source, R.id.ll_callPhone, "field 'll_callPhone' and method 'll_callPhone'");
        target.ll_callPhone = Utils.castView(view, R.id.ll_callPhone, "field 'll_callPhone'", LinearLayout.class);
        llCallPhoneClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_callPhone();
            }
        });
        target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", TextView.class);
        target.ll_bumen = Utils.findRequiredViewAsType(source, R.id.ll_bumen, "field 'll_bumen'", LinearLayout.class);
        target.tv_bumen = Utils.findRequiredViewAsType(source, R.id.tv_bumen, "field 'tv_bumen'", TextView.class);
        target.chatButton = Utils.findRequiredViewAsType(source, R.id.chatButton, "field 'chatButton'", RelativeLayout.class);
        target.favContactTextView = Utils.findRequiredViewAsType(source, R.id.favContactTextView, "field 'favContactTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.portraitImageView = null;
        target.titleTextView = null;
        target.genderImageView = null;
        target.displayNameTextView = null;
        target.groupAliasTextView = null;
        target.zhiwu = null;
        target.inviteButton = null;
        target.aliasOptionItemView = null;
        target.messagesOptionItemView = null;
        target.qrCodeOptionItemView = null;
        target.ll_callPhone = null;
        target.mobileTextView = null;
        target.ll_bumen = null;
        target.tv_bumen = null;
        target.chatButton = null;
        target.favContactTextView = null;

        // The anonymous listeners capture the fragment, so removing them keeps any view that
        // outlives the fragment from holding it in memory.
        portraitImageClickable.setOnClickListener(null);
        portraitImageClickable = null;
        messagesOptionItemClickable.setOnClickListener(null);
        messagesOptionItemClickable = null;
        llCallPhoneClickable.setOnClickListener(null);
        llCallPhoneClickable = null;
    }
}

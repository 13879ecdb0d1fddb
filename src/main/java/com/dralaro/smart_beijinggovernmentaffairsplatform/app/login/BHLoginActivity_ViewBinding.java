/*
 * Binds the login screen's views to the activity's fields and routes button clicks to its login
 * method. The constructor looks up each view by id under a root view and assigns it to the target.
 * The button click goes through a debouncing listener that calls login(). unbind reverses this by
 * clearing the fields and the listener, and it can run only once.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralaro.smart_beijinggovernmentaffairsplatform.R;

public class BHLoginActivity_ViewBinding implements Unbinder {
  private BHLoginActivity target;

  private View loginButtonView;

  @UiThread
  public BHLoginActivity_ViewBinding(BHLoginActivity target) {
    // With no root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHLoginActivity_ViewBinding(final BHLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    // The button is kept so that unbind can detach its click listener.
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.accountEditText, "field 'accountEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHLoginActivity target = this.target;
    // The target is nulled below, so a second unbind throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.accountEditText = null;
    target.passwordEditText = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}

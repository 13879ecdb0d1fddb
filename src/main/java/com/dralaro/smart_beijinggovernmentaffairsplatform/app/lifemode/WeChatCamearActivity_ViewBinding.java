/*
 * ButterKnife binding for WeChatCamearActivity. The constructor looks up the view with id
 * jcameraview in the given root, or in the decor view by default, and assigns it to jCameraView.
 * unbind() clears that field and the target reference.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.dralaro.smart_beijinggovernmentaffairsplatform.R;

public class WeChatCamearActivity_ViewBinding implements Unbinder {
  private WeChatCamearActivity target;

  @UiThread
  public WeChatCamearActivity_ViewBinding(WeChatCamearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatCamearActivity_ViewBinding(WeChatCamearActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a JCameraView; the quoted text names the
    // field in that error.
    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatCamearActivity target = this.target;
    // A second unbind() fails fast, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}

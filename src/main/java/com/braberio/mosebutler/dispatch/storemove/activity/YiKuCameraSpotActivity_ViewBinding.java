/*
 * Butter Knife binder for YiKuCameraSpotActivity that assigns the shelf field, the saved-count
 * label and the record list from the given view tree. No click listeners are bound here. unbind
 * clears the three fields and may run only once.
 */
package com.braberio.mosebutler.dispatch.storemove.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.R;

public class YiKuCameraSpotActivity_ViewBinding implements Unbinder {
  private YiKuCameraSpotActivity target;

  public YiKuCameraSpotActivity_ViewBinding(YiKuCameraSpotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiKuCameraSpotActivity_ViewBinding(YiKuCameraSpotActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type.
    target.etHuojiahao = Utils.findRequiredViewAsType(source, R.id.et_huojiahao, "field 'etHuojiahao'", NumberSoundEditText.class);
    target.tvAlreadySave = Utils.findRequiredViewAsType(source, R.id.tv_already_save, "field 'tvAlreadySave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YiKuCameraSpotActivity target = this.target;
    // Calling unbind a second time fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHuojiahao = null;
    target.tvAlreadySave = null;
    target.recyclerView = null;
  }
}

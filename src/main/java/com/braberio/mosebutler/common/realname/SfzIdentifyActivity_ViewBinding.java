/*
 * Connects the view fields of SfzIdentifyActivity to layout views by id and clears them again. The
 * target-only constructor looks views up under the window's decor view, so setContentView must
 * already have run. Each lookup passes a description of the field it fills, and unbind nulls every
 * field and the target.
 */
package com.braberio.mosebutler.common.realname;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class SfzIdentifyActivity_ViewBinding implements Unbinder {
    private SfzIdentifyActivity target;

    public SfzIdentifyActivity_ViewBinding(SfzIdentifyActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout is
        // found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public SfzIdentifyActivity_ViewBinding(SfzIdentifyActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        SfzIdentifyActivity target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvSex = null;
        target.tvNation = null;
        target.ivPhoto = null;
        target.tvBirthday = null;
        target.tvAddress = null;
        target.tvId = null;
        target.tvDepartment = null;
        target.tvDate = null;
        target.btnNext = null;
    }
}

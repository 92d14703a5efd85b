/*
 * Binds the two template radio buttons and their group in PrintTemplateActivity by id, using the
 * decor view as root when no view is passed, and sets those fields to null on unbind. Each lookup
 * is required, so a missing view or one of another type fails at bind time.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberio.mosebutler.R;

public class PrintTemplateActivity_ViewBinding implements Unbinder {
  private PrintTemplateActivity target;

  public PrintTemplateActivity_ViewBinding(PrintTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintTemplateActivity_ViewBinding(PrintTemplateActivity target, View source) {
    this.target = target;

    target.rb180 = Utils.findRequiredViewAsType(source, R.id.rb_180, "field 'rb180'", RadioButton.class);
    target.rb130 = Utils.findRequiredViewAsType(source, R.id.rb_130, "field 'rb130'", RadioButton.class);
    target.rgTemplate = Utils.findRequiredViewAsType(source, R.id.rg_template, "field 'rgTemplate'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PrintTemplateActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb180 = null;
    target.rb130 = null;
    target.rgTemplate = null;
  }
}

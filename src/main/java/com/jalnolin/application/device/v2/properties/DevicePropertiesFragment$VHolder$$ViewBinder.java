/*
 * Binds and clears the six views of a DevicePropertiesFragment.VHolder row. bind passes the work
 * to InnerUnbinder. Its constructor looks up each view by id in source and assigns it to the
 * matching holder field. unbind later sets every field back to null. VHolder's constructor reaches
 * this binder through its ButterKnife.bind call.
 */
package com.jalnolin.application.device.v2.properties;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class DevicePropertiesFragment$VHolder$$ViewBinder<T extends DevicePropertiesFragment.VHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DevicePropertiesFragment.VHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing from the row or the view is not the
      // requested class, so item_device_properties must contain all six ids.
      target.mTextView1 = finder.findRequiredViewAsType(source, android.R.id.text1, "field 'mTextView1'", TextView.class);
      target.mTextView2 = finder.findRequiredViewAsType(source, android.R.id.text2, "field 'mTextView2'", TextView.class);
      target.mImageView = finder.findRequiredViewAsType(source, R.id.arrow, "field 'mImageView'", ImageView.class);
      target.avatarImg = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImg'", ImageView.class);
      target.tv_group = finder.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
      target.linear_layout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextView1 = null;
      target.mTextView2 = null;
      target.mImageView = null;
      target.avatarImg = null;
      target.tv_group = null;
      target.linear_layout = null;

      this.target = null;
    }
  }
}

/*
 * Connects the preview screen's widgets to the fields of a FilePreviewActivity and routes clicks
 * on the open-document button to its setPreview_btn_open_doc method. bind hands the work to
 * InnerUnbinder. Its constructor looks up each view in the given source and assigns it to the
 * target. Its unbind clears those fields and the click listener again. unbind may run only once
 * per binding, since a second call finds the target already cleared and throws.
 */
package com.jalnolin.application.filemanager.preview;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class FilePreviewActivity$$ViewBinder<T extends com.jalnolin.application.filemanager.preview.FilePreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.filemanager.preview.FilePreviewActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the open-document button view so that unbind can still detach its click listener after
     * the target's field has been nulled.
     */
    private View view2131297765;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.preview_doc_name = finder.findRequiredViewAsType(source, R.id.preview_doc_name, "field 'preview_doc_name'", TextView.class);
      target.preview_progressbar_layout = finder.findRequiredViewAsType(source, R.id.preview_progressbar_layout, "field 'preview_progressbar_layout'", LinearLayout.class);
      target.preview_progressbar = finder.findRequiredViewAsType(source, R.id.preview_progressbar, "field 'preview_progressbar'", ProgressBar.class);
      target.preview_progressbar_hint = finder.findRequiredViewAsType(source, R.id.preview_progressbar_hint, "field 'preview_progressbar_hint'", TextView.class);
      target.preview_open_layout = finder.findRequiredViewAsType(source, R.id.preview_open_layout, "field 'preview_open_layout'", LinearLayout.class);
      // The view is looked up without a type first because it serves both the field and the click
      // listener; castView then gives the field its Button type.
      view = finder.findRequiredView(source, R.id.preview_btn_open_doc, "field 'preview_btn_open_doc' and method 'setPreview_btn_open_doc'");
      target.preview_btn_open_doc = finder.castView(view, R.id.preview_btn_open_doc, "field 'preview_btn_open_doc'");
      view2131297765 = view;
      // DebouncingOnClickListener drops a repeat click that follows too quickly, so a double tap
      // does not call the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setPreview_btn_open_doc();
        }
      });
      target.preview_doc_hint = finder.findRequiredViewAsType(source, R.id.preview_doc_hint, "field 'preview_doc_hint'", TextView.class);
      target.preview_invalid_layout = finder.findRequiredViewAsType(source, R.id.preview_invalid_layout, "field 'preview_invalid_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks the bindings as released, so a second unbind fails with this exception
      // instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.preview_doc_name = null;
      target.preview_progressbar_layout = null;
      target.preview_progressbar = null;
      target.preview_progressbar_hint = null;
      target.preview_open_layout = null;
      target.preview_btn_open_doc = null;
      target.preview_doc_hint = null;
      target.preview_invalid_layout = null;

      // Removing the listener also drops the anonymous listener's reference to the target
      // activity.
      view2131297765.setOnClickListener(null);
      view2131297765 = null;

      this.target = null;
    }
  }
}

/*
 * Binds the feedback fragment's description field, photo grid and submit button by resource id,
 * and routes submit clicks to the fragment's setFeedback_submit. The returned unbinder reverses
 * all of this.
 */
package com.jalnolin.application.feedback.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.IGridView;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedbackFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the submit view.
     */
    private View view2131297017;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.feedback_describe = finder.findRequiredViewAsType(source, R.id.feedback_describe, "field 'feedback_describe'", EditText.class);
      target.feedback_photos = finder.findRequiredViewAsType(source, R.id.feedback_photos, "field 'feedback_photos'", IGridView.class);
      // Looked up once as a plain View so it can be cast into the field and can also receive the
      // click listener.
      view = finder.findRequiredView(source, R.id.feedback_submit, "field 'feedback_submit' and method 'setFeedback_submit'");
      target.feedback_submit = finder.castView(view, R.id.feedback_submit, "field 'feedback_submit'");
      view2131297017 = view;
      // The debouncing listener guards against rapid repeat taps sending several submissions.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setFeedback_submit();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind fails, because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.feedback_describe = null;
      target.feedback_photos = null;
      target.feedback_submit = null;

      view2131297017.setOnClickListener(null);
      view2131297017 = null;

      this.target = null;
    }
  }
}

/*
 * Binds AddTeamFragment's views: it looks up the name input and delete button in the inflated
 * layout, assigns them to the fragment's fields, and routes delete-button clicks to deleteTeam.
 * The returned unbinder reverses this, clearing the fields and the click listener.
 */
package com.jalnolin.application.company.addTeam;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextInputView;

public class AddTeamFragment$$ViewBinder<T extends com.jalnolin.application.company.addTeam.AddTeamFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jalnolin.application.company.addTeam.AddTeamFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener after the fragment's mDelete field is cleared.
     */
    private View deleteTeamView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequired lookups throw if the id is missing from the layout; the text names the field
      // in that error.
      target.mName = finder.findRequiredViewAsType(source, R.id.team_name, "field 'mName'", TextInputView.class);
      View view;
      view = finder.findRequiredView(source, R.id.delete_team, "field 'mDelete' and method 'deleteTeam'");
      target.mDelete = finder.castView(view, R.id.delete_team, "field 'mDelete'");
      deleteTeamView = view;
      // The debouncing listener drops a click that arrives before the previous one has been
      // handled, so a double tap opens one confirmation.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.deleteTeam();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mName = null;
      target.mDelete = null;

      deleteTeamView.setOnClickListener(null);
      deleteTeamView = null;

      this.target = null;
    }
  }
}

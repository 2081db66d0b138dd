/*
 * Wires the views of a CompanyStructureFragment to its fields and click methods, and later undoes
 * that wiring. bind returns an InnerUnbinder. Its constructor looks up each view in source through
 * the Finder and stores it on the target. For six of those views it also attaches a click listener
 * that calls the matching fragment method. unbind may run only once after that: it nulls every
 * target field, removes the six listeners and drops the target.
 */
package com.jalnolin.application.company.companyStructure;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnolin.application.R;

public class CompanyStructureFragment$$ViewBinder<T extends CompanyStructureFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a missing required view fails here,
    // before any Unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and each view that got a listener so unbind can detach it again; views bound
   * without a listener need no stored reference here.
   */
  protected static class InnerUnbinder<T extends CompanyStructureFragment> implements Unbinder {
    protected T target;

    /**
     * Each view2131... field holds one clickable view from construction until unbind, which clears
     * its listener and nulls it.
     */
    private View view2131296422;

    private View view2131296431;

    private View view2131297949;

    private View view2131296419;

    private View view2131296429;

    private View view2131296427;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field, so a failed required lookup reports which binding
      // is absent from source.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.contentView, "field 'mRecyclerView'", RecyclerView.class);
      target.company_manager_layout = finder.findRequiredViewAsType(source, R.id.company_manager_layout, "field 'company_manager_layout'", LinearLayout.class);
      // One lookup serves both the field and the click method, so the view cast into the field is
      // the same one that receives the listener.
      view = finder.findRequiredView(source, R.id.add_member, "field 'add_member' and method 'setAddMember'");
      target.add_member = finder.castView(view, R.id.add_member, "field 'add_member'");
      view2131296422 = view;
      // A debouncing listener ignores a repeat click that arrives before the previous one has been
      // handled, so a quick double tap reaches the target method once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setAddMember();
        }
      });
      view = finder.findRequiredView(source, R.id.add_team, "field 'add_team' and method 'addTeam'");
      target.add_team = finder.castView(view, R.id.add_team, "field 'add_team'");
      view2131296431 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addTeam();
        }
      });
      view = finder.findRequiredView(source, R.id.roles_manager, "field 'roles_manager' and method 'managerRole'");
      target.roles_manager = finder.castView(view, R.id.roles_manager, "field 'roles_manager'");
      view2131297949 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.managerRole();
        }
      });
      view = finder.findRequiredView(source, R.id.add_child_company, "field 'add_child_company' and method 'addChildCompany'");
      target.add_child_company = finder.castView(view, R.id.add_child_company, "field 'add_child_company'");
      view2131296419 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addChildCompany();
        }
      });
      view = finder.findRequiredView(source, R.id.add_structure_setting, "field 'add_structure_setting' and method 'setting'");
      target.add_structure_setting = finder.castView(view, R.id.add_structure_setting, "field 'add_structure_setting'");
      view2131296429 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setting();
        }
      });
      // The label is bound separately from its clickable container and gets no listener.
      target.add_structure_setting_text = finder.findRequiredViewAsType(source, R.id.add_structure_setting_text, "field 'add_structure_setting_text'", TextView.class);
      view = finder.findRequiredView(source, R.id.add_station_to_team, "field 'add_station_to_team' and method 'setAdd_station_to_team'");
      target.add_station_to_team = finder.castView(view, R.id.add_station_to_team, "field 'add_station_to_team'");
      view2131296427 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setAdd_station_to_team();
        }
      });
      target.add_station_to_team_text = finder.findRequiredViewAsType(source, R.id.add_station_to_team_text, "field 'add_station_to_team_text'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so the owner must call unbind exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields first means the fragment no longer holds views from a layout that is
      // being torn down.
      target.mRecyclerView = null;
      target.company_manager_layout = null;
      target.add_member = null;
      target.add_team = null;
      target.roles_manager = null;
      target.add_child_company = null;
      target.add_structure_setting = null;
      target.add_structure_setting_text = null;
      target.add_station_to_team = null;
      target.add_station_to_team_text = null;

      // Removing each listener drops the anonymous class, which captures target, from the view.
      view2131296422.setOnClickListener(null);
      view2131296422 = null;
      view2131296431.setOnClickListener(null);
      view2131296431 = null;
      view2131297949.setOnClickListener(null);
      view2131297949 = null;
      view2131296419.setOnClickListener(null);
      view2131296419 = null;
      view2131296429.setOnClickListener(null);
      view2131296429 = null;
      view2131296427.setOnClickListener(null);
      view2131296427 = null;

      this.target = null;
    }
  }
}

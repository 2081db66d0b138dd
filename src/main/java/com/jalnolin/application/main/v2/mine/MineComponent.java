/*
 * Fragment-scoped Dagger subcomponent that injects a CommToolbar and supplies a MinePresenter
 * within that scope.
 */
package com.jalnolin.application.main.v2.mine;

import com.jalnolin.common.dagger.scopes.PerFragment;
import com.jalnolin.common.widget.CommToolbar;

import dagger.Subcomponent;

@PerFragment
@Subcomponent
public interface MineComponent {

  void inject(CommToolbar commToolbar);

  MinePresenter minePresenter();
}

/*
 * Dagger subcomponent in fragment scope, with no modules, that exposes the EditContentPresenter.
 */
package com.jalnolin.schedule.temporary.edit.content;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent()
public interface EditContentComponent {
  EditContentPresenter presenter();
}

/*
 * Dagger factory that asks an AddPathModule for its bean on each get call. A null result is
 * rejected with a NullPointerException carrying the given message. create is the static way to
 * build one for a module.
 */
package com.jalnolin.application.inspections.addpath;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddPathModule_ProvidesAddPathBeanFactory
		implements
			Factory<AddPathBean> {
	private final AddPathModule module;

	public AddPathModule_ProvidesAddPathBeanFactory(AddPathModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public AddPathBean get() {
		return Preconditions
				.checkNotNull(
						module.providesAddPathBean(),
						"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<AddPathBean> create(AddPathModule module) {
		return new AddPathModule_ProvidesAddPathBeanFactory(module);
	}
}

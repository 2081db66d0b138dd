/*
 * Dagger factory that asks SmartNodeModule for its PhyNode on each get call. A null from the
 * module throws NullPointerException with the given message, so the module must be built with a
 * non-null node.
 */
package com.jalnolin.application.station.smartnode;

import com.jalnolin.common.model.PhyNode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartNodeModule_ProvidesPhyNodeFactory implements Factory<PhyNode> {
  private final SmartNodeModule module;

  public SmartNodeModule_ProvidesPhyNodeFactory(SmartNodeModule module) {
    // The check runs only when Java assertions are enabled; otherwise a null module fails later,
    // in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public PhyNode get() {
    return Preconditions.checkNotNull(
        module.providesPhyNode(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhyNode> create(SmartNodeModule module) {
    return new SmartNodeModule_ProvidesPhyNodeFactory(module);
  }
}

/*
 * Dagger module that gives one activity scope the PhyNode passed to its constructor and a single
 * SmartNodeBean created with the module, so every injection through it shares that bean.
 */
package com.jalnolin.application.station.smartnode;

import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.common.model.PhyNode;

import dagger.Module;
import dagger.Provides;

@Module
public class SmartNodeModule {
    private final PhyNode phyNode;
    SmartNodeBean bean = new SmartNodeBean();

    public SmartNodeModule(PhyNode phyNode) {
        this.phyNode = phyNode;
    }

    @Provides
    @PerActivity
    PhyNode providesPhyNode(){
        return phyNode;
    }

    @Provides
    @PerActivity
    SmartNodeBean providesSmartNodeBean(){
        return bean;
    }
}

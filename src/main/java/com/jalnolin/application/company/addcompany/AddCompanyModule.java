package com.jalnolin.application.company.addcompany;

import dagger.Module;

/**
 * Empty module: the presenter binding comes from elsewhere in the graph, such as constructor
 * injection.
 */
@Module
public class AddCompanyModule {

}

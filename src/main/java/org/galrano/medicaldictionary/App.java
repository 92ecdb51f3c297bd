package org.galrano.medicaldictionary;

import app.base.BaseApplication;

/**
 * The app's Application, named in the manifest; BaseApplication.onCreate fills the app values
 * and Prefs reaches the preferences through getInstance.
 */
public class App extends BaseApplication {

}

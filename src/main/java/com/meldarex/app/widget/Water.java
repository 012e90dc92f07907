/*
 * Declares a second widget provider class, also inheriting all behavior unchanged from
 * RNWidgetProvider.
 */
package com.meldarex.app.widget;

import com.reactnativeandroidwidget.RNWidgetProvider;

public class Water extends RNWidgetProvider {

}

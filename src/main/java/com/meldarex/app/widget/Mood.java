/*
 * Declares a widget provider class that adds nothing, inheriting all behavior from
 * RNWidgetProvider.
 */
package com.meldarex.app.widget;

import com.reactnativeandroidwidget.RNWidgetProvider;

public class Mood extends RNWidgetProvider {

}

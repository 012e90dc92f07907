// Stand-in for RNWidgetProvider of the npm library react-native-android-widget, whose real build
// needs React Native's Android artifacts, which no registry here serves. Where the library renders
// the widget from the app's JavaScript, this draws the provider's class name as plain text.
package com.reactnativeandroidwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Home-screen widget provider that draws each widget the host asks for.
 */
public class RNWidgetProvider extends AppWidgetProvider {

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    for (int appWidgetId : appWidgetIds) {
      RemoteViews views =
          new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
      views.setTextViewText(android.R.id.text1, getClass().getSimpleName());
      appWidgetManager.updateAppWidget(appWidgetId, views);
    }
  }
}

/*
 * Checks under Robolectric that the manifest registers the Mood and Water widget providers with
 * the right provider XML and description, and that each placed widget is drawn with its own text.
 * The first test resolves the update-broadcast receivers, then reads each provider XML's root
 * element. The second creates widgets through the shadowed AppWidgetManager and reads back each
 * widget's view.
 */
package com.meldarex.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.widget.TextView;
import com.meldarex.app.R;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * Mood and Water as Android finds and draws them.
 */
@RunWith(RobolectricTestRunner.class)
// The API level that pom.xml compiles against; Robolectric 4.18's shadows don't load on older ones.
@Config(sdk = 35)
public class WidgetsTest {
  private static final String ANDROID = "http://schemas.android.com/apk/res/android";

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void manifestRegistersEachWidgetWithItsProviderAndDescription() throws Exception {
    // Limiting the query to this package keeps other apps' widget receivers out of the map.
    Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setPackage(context.getPackageName());
    List<ResolveInfo> receivers = context.getPackageManager()
        .queryBroadcastReceivers(update, PackageManager.GET_META_DATA);
    Map<String, Integer> providers = new HashMap<>();
    for (ResolveInfo receiver : receivers) {
      // A receiver without the provider meta-data yields 0 here, which fails the comparison below.
      providers.put(receiver.activityInfo.name,
          receiver.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
    }
    // Map equality demands exactly these two receivers, so an extra or missing widget fails.
    assertEquals(Map.of(
        Mood.class.getName(), R.xml.widgetprovider_mood,
        Water.class.getName(), R.xml.widgetprovider_water), providers);

    assertDescription(R.xml.widgetprovider_mood, R.string.widget_mood_description);
    assertDescription(R.xml.widgetprovider_water, R.string.widget_water_description);
  }

  private void assertDescription(int providerXml, int description) throws Exception {
    XmlResourceParser parser = context.getResources().getXml(providerXml);
    // Advances past the document start and any text to the first element, the root.
    while (parser.next() != XmlPullParser.START_TAG) {}
    assertEquals("appwidget-provider", parser.getName());
    // Returns the default 0 unless the attribute references a resource, so a literal description
    // string fails.
    assertEquals(description, parser.getAttributeResourceValue(ANDROID, "description", 0));
    assertFalse(context.getString(description).isEmpty());
  }

  @Test
  public void placedWidgetsAreEachDrawnAsTheirOwn() {
    ShadowAppWidgetManager host = Shadow.extract(AppWidgetManager.getInstance(context));
    int layout = android.R.layout.simple_list_item_1;
    // Two Mood ids plus one Water id check that each widget id is drawn, not only the first.
    int[] moods = host.createWidgets(Mood.class, layout, 2);
    int water = host.createWidget(Water.class, layout);

    for (int mood : moods) {
      assertEquals("Mood", text(host, mood));
    }
    assertEquals("Water", text(host, water));
  }

  private static String text(ShadowAppWidgetManager host, int widgetId) {
    // The text1 view is the TextView inside simple_list_item_1.
    TextView view = host.getViewFor(widgetId).findViewById(android.R.id.text1);
    return view.getText().toString();
  }
}

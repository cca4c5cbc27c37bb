/*
 * Tests the presenter's rule for which radar images meet the visible map area. A dynamic proxy
 * stands in for the view: it records the name of each radar passed to showRadar and answers
 * getContext with the application. The area is given through fetchRadar before showRadarsInBounds
 * filters the list.
 */
package hlt.tvis.RainRadar;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import hlt.tvis.AppTestBase;
import hlt.tvis.model.LocationImpl;
import hlt.tvis.model.Radar;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rule that picks the radar images that meet the area the map shows. */
public class RadarBoundsTest extends AppTestBase {

    /**
     * Builds a Radar from JSON with its south-west corner under "bottomleft" and its north-east
     * corner under "topright", plus a URL made from the name.
     */
    private static Radar radar(String name, double south, double west, double north, double east) throws Exception {
        return new Radar(new JSONObject().put("url", "http://img.example/" + name + ".png").put("name", name)
                .put("coordinates", new JSONObject().put("topright", new JSONObject().put("lat", north).put("lng", east))
                        .put("bottomleft", new JSONObject().put("lat", south).put("lng", west))));
    }

    @Test
    public void onlyRadarsMeetingTheVisibleAreaAreShown() throws Exception {
        List<String> shown = new ArrayList<>();
        BaseNativeRainView view = (BaseNativeRainView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{BaseNativeRainView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showRadar")) {
                        shown.add(((Radar) args[0]).name);
                    }
                    // Every other view call returns null, so the presenter's filtering here cannot
                    // rely on their results.
                    return method.getName().equals("getContext") ? (Context) RuntimeEnvironment.getApplication() : null;
                });
        BaseNativeRainPresenterImpl presenter = new BaseNativeRainPresenterImpl(view);
        List<Radar> radars = Arrays.asList(
                radar("covers", 12.0, 99.0, 15.0, 102.0),
                radar("inside", 13.6, 100.4, 13.9, 100.7),
                radar("north", 17.0, 98.0, 19.0, 99.0),
                radar("east", 5.0, 104.0, 7.0, 105.0));
        // Before any fetchRadar call no area is known, and nothing is shown.
        presenter.showRadarsInBounds(radars);
        assertEquals(0, shown.size());

        // The area spans 13.5 to 14.0 N and 100.2 to 100.8 E. "covers" (12 to 15 N, 99 to 102 E)
        // contains it and "inside" lies within it, so both meet it. "north" starts at 17 N and
        // "east" starts at 104 E, so neither overlaps.
        presenter.fetchRadar(new LocationImpl(14.0f, 100.8f), new LocationImpl(13.5f, 100.2f));
        presenter.showRadarsInBounds(radars);
        // The names come out in the order of the input list.
        assertEquals(Arrays.asList("covers", "inside"), shown);
    }
}

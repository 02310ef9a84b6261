// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): the size the desktop may draw in, in dp
// ({"width":..,"height":..}).
package com.rensavex.ui.vdi;

import android.graphics.Point;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenSize extends DownloadCallbackResult.Payload {
    public final int width;
    public final int height;

    public ScreenSize(Point point) {
        this.width = point.x;
        this.height = point.y;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("width", width).put("height", height);
    }
}

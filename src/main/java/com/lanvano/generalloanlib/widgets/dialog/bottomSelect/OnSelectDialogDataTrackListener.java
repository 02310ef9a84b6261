/*
 * Contract for passing tracking data in and reading tracking properties out.
 */
package com.lanvano.generalloanlib.widgets.dialog.bottomSelect;

import org.json.JSONArray;

public interface OnSelectDialogDataTrackListener {

    void setTrackData(Object data);

    JSONArray getTrackProperties();
}

package com.selberio.statistics;

import android.os.Bundle;

import com.selberio.statistics.infrastructure.Constants;
import com.selberio.statistics.models.EventType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条埋点事件。内容是 JSON，序列化时以字符串保存，供 PersistedEvents 落盘
 */
public class AppEvent implements Serializable {
    private static final long serialVersionUID = 20181101001L;

    private transient JSONObject json;

    public AppEvent(JSONObject json) throws JSONException {
        this.json = new JSONObject(json.toString());
    }

    public AppEvent(String appId, String eventName) throws JSONException {
        this(appId, eventName, null);
    }

    public AppEvent(String appId, String eventName, Bundle parameters) throws JSONException {
        json = new JSONObject();
        json.put("appId", appId);
        json.put(Constants.EVENT_TYPE_KEY, EventType.MANUAL.value);
        json.put(Constants.COMPONENT_ID_KEY, eventName);
        json.put(Constants.EVENT_TIME_KEY, System.currentTimeMillis());
        json.put(Constants.PLATFORM_TYPE_KEY, Constants.OS_TYPE_ANDROID);
        if (parameters != null) {
            JSONObject params = new JSONObject();
            for (String key : parameters.keySet()) {
                params.put(key, String.valueOf(parameters.get(key)));
            }
            json.put(Constants.EVENT_PARAMS_KEY, params);
        }
    }

    public void setSequenceNumber(int sequenceNumber) {
        try {
            json.put(Constants.SEQUENCE_NUMBER_KEY, sequenceNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject toJson() {
        return json;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(json.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            json = new JSONObject((String) in.readObject());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}

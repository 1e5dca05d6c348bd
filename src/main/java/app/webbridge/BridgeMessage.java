/*
 * Carries one bridge message as five optional string fields and converts it to and from JSON
 * objects, keyed by the constants at the end of the class. Parsing reads a single object or an
 * array of them, and serialising writes the fields back out. JSON errors are printed, not thrown.
 */
package app.webbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {

    public String callbackId;
    public String responseData;
    public String data;
    public String handlerName;
    public String responseId;

    /**
     * Returns the messages parsed before any error. If the third element is not an object, the
     * first two are kept and the rest are dropped, and an unparseable string gives an empty list.
     */
    public static List<BridgeMessage> fromJsonArray(String jsonArrStr) {
        List<BridgeMessage> messages = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArrStr);
            for (int i = 0; i <array.length() ; i++) {
                BridgeMessage m = new BridgeMessage();
                JSONObject obj = array.getJSONObject(i);
                // Each absent key leaves its field null instead of throwing.
                m.setHandlerName(obj.has(HANDLER_NAME) ? obj.getString(HANDLER_NAME) : null);
                m.setCallbackId(obj.has(CALLBACK_ID) ? obj.getString(CALLBACK_ID) : null);
                m.setResponseData(obj.has(RESPONSE_DATA) ? obj.getString(RESPONSE_DATA) : null);
                m.setResponseId(obj.has(RESPONSE_ID) ? obj.getString(RESPONSE_ID) : null);
                m.setData(obj.has(DATA) ? obj.getString(DATA) : null);
                messages.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Never returns null. On malformed input the message keeps whatever fields were set before the
     * error, possibly none.
     */
    public static BridgeMessage fromJson(String jsonStr) {
        BridgeMessage m = new BridgeMessage();
        try {
            JSONObject obj = new JSONObject(jsonStr);
            m.setHandlerName(obj.has(HANDLER_NAME) ? obj.getString(HANDLER_NAME) : null);
            m.setCallbackId(obj.has(CALLBACK_ID) ? obj.getString(CALLBACK_ID) : null);
            m.setResponseData(obj.has(RESPONSE_DATA) ? obj.getString(RESPONSE_DATA) : null);
            m.setResponseId(obj.has(RESPONSE_ID) ? obj.getString(RESPONSE_ID) : null);
            m.setData(obj.has(DATA) ? obj.getString(DATA) : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so null fields are left out of
            // the output rather than written as JSON null.
            obj.put(CALLBACK_ID, this.getCallbackId());
            obj.put(DATA, this.getData());
            obj.put(HANDLER_NAME, this.getHandlerName());
            obj.put(RESPONSE_DATA, this.getResponseData());
            obj.put(RESPONSE_ID, this.getResponseId());
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if a put fails.
        return null;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * These key names are shared by parsing and serialising, so renaming one changes the format in
     * both directions.
     */
    public final static String RESPONSE_ID = "responseId";
    public final static String RESPONSE_DATA = "responseData";
    public final static String DATA = "data";
    public final static String CALLBACK_ID="callbackId";
    public final static String HANDLER_NAME="handlerName";

}

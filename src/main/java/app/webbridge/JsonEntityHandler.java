/*
 * Turns a bridge message into a typed object. The "entity" string inside the JSON is parsed with
 * fastjson into clazz, stored in data, and handed to handleEntity with the reply callback.
 */
package app.webbridge;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonEntityHandler<T> {

    public Class<T> clazz;

    public T data;

    public JsonEntityHandler(Class<T> clazz) {
        this.clazz = clazz;
    }


    public void parseAndHandle(String data, CallBackFunction function) {
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("entity")) {
                this.data = com.alibaba.fastjson.JSON.parseObject(obj.optString("entity"), clazz);
                handleEntity(this.data, function);
            } else {
                // Without an entity the handler gets null, while the data field keeps its previous
                // value.
                handleEntity(null, function);
            }
        } catch (JSONException e) {
            // Malformed outer JSON means handleEntity is not called at all.
            e.printStackTrace();
        }
    }

    public abstract void handleEntity(T data, CallBackFunction function);

    public abstract String getHandlerName();


}

/*
 * Event pairing a types string with a jsonData string, both set by the two-argument constructor or
 * by setters. The empty constructor leaves both null.
 */
package cn.galvalix.ziwei.event;

public class BaseFlutterEvent {
    private String types;

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    private String jsonData;

    public BaseFlutterEvent(String types, String jsonData) {
        this.types = types;
        this.jsonData = jsonData;
    }

    public BaseFlutterEvent() {

    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}

/*
 * One cache entry: positionKey is what DataHelper matches rows on and also writes to keyid, and
 * jsonData is the stored JSON text.
 */
package cn.galvalix.ziwei.network.networks.business.cache;

public class CacheInfo {

    private String positionKey;

    private String jsonData;

    public String getPositionKey() {
        return positionKey;
    }

    public String getJsonData() {
        return jsonData;
    }


    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }


    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }
}

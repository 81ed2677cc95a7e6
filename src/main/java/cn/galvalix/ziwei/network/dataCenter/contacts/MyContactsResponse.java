/*
 * Response type that adds a single MyContactsModel body to MKBaseResponse, read and written
 * through getBody and setBody.
 */
package cn.galvalix.ziwei.network.dataCenter.contacts;

import cn.galvalix.ziwei.network.dataCenter.base.MKBaseResponse;

public class MyContactsResponse extends MKBaseResponse {

    private MyContactsModel body;

    public MyContactsModel getBody() {
        return body;
    }

    public void setBody(MyContactsModel body) {
        this.body = body;
    }
}

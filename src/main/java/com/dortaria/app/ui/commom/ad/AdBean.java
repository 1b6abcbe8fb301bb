/*
 * One ad entry with an id, a name, a picture and a link, exposed only through getters.
 */
package com.dortaria.app.ui.commom.ad;

public class AdBean {
    private String id;
    private String operationName;
    private String operationPic;
    private String link;

    public String getId() {
        return id;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getOperationPic() {
        return operationPic;
    }

    public String getLink() {
        return link;
    }
}

// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): one stored data group (a
// daId) as the file manager keys it: id, name and type; site and siteDsp are the data source a download came from.
package com.rensavex;

public class DataInfo {
    public String id;
    public String name;
    public String type;
    public String site;
    public String siteDsp;

    public DataInfo() {
    }

    public DataInfo(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteDsp(String siteDsp) {
        this.siteDsp = siteDsp;
    }
}

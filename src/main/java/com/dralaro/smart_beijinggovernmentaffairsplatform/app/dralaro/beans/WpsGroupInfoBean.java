/*
 * Holds a group's id, name and member list; the list stays null when the JSON gives no members.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

import java.util.List;

public class WpsGroupInfoBean {
    private String id;
    private String name;
    private List<String> members;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getMembers() {
        return members;
    }
}

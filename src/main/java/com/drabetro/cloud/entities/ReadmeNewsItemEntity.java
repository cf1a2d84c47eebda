/*
 * One section of a reading feed: its type, part name, status, link, menu and content ids, and the
 * NewItem list that ReadmeScrollView renders as title rows.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class ReadmeNewsItemEntity {
    private String type, part_name, status, link, content_id;
    private int menu_id;
    private List<NewItem> lists;

    public String getType() { return type; }
    public String getPart_name() { return part_name; }
    public String getStatus() { return status; }
    public String getLink() { return link; }
    public int getMenu_id() { return menu_id; }
    public String getContent_id() { return content_id; }
    public List<NewItem> getLists() { return lists; }
}

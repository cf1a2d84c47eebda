/*
 * One content item used by the news, live and collection lists. It holds ids and text fields,
 * counters for views, likes, comments and collections, and status values. Only contentid, title,
 * video and select have setters, so those are the fields that can change after filling; select is
 * the one adapters can toggle as list state.
 */
package com.drabetro.cloud.entities;

public class NewItem {
    private String contentid, title, thumb, summary, source, published, video;
    /**
     * is_digged, is_collected and live_status are held as ints rather than booleans, so callers
     * compare them with numbers.
     */
    private int pv, digg, comments, collection, is_digged, is_collected, live_status;
    private boolean select;

    public String getContentid() { return contentid; }
    public void setContentid(String contentid) { this.contentid = contentid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public String getSummary() { return summary; }
    public String getSource() { return source; }
    public String getPublished() { return published; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public int getPv() { return pv; }
    public int getDigg() { return digg; }
    public int getComments() { return comments; }
    public int getCollection() { return collection; }
    public int getIs_digged() { return is_digged; }
    public int getIs_collected() { return is_collected; }
    public int getLive_status() { return live_status; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}

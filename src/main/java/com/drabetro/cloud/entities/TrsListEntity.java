/*
 * List response whose entries each carry a channel url and a channel title, both strings with
 * getters only.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class TrsListEntity {
    private List<ListEntity> list;

    public List<ListEntity> getList() { return list; }

    public static class ListEntity {
        private String channelUrl, channelTitle;

        public String getChannelUrl() { return channelUrl; }
        public String getChannelTitle() { return channelTitle; }
    }
}

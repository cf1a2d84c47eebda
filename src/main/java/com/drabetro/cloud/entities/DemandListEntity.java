/*
 * On-demand list response made of channels, each with an icon and a title; OnDemandFragment checks
 * getList for null before using it.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class DemandListEntity {
    private List<DemandEntity> list;

    public List<DemandEntity> getList() { return list; }

    public static class DemandEntity {
        private String channelIcon, channelTitle;

        public String getChannelIcon() { return channelIcon; }
        public String getChannelTitle() { return channelTitle; }
    }
}

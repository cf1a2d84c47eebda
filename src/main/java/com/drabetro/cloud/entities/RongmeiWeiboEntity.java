/*
 * Response holding a ListDTO that splits entries into a data list and a recommend list; every
 * entry has a name, a url and an icon.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class RongmeiWeiboEntity {
    private ListDTO list;

    public ListDTO getList() { return list; }

    public static class ListDTO {
        private List<DataDTO> data;
        private List<RecommendDTO> recommend;

        public List<DataDTO> getData() { return data; }
        public List<RecommendDTO> getRecommend() { return recommend; }

        public static class DataDTO {
            private String name, url, icon;

            public String getName() { return name; }
            public String getUrl() { return url; }
            public String getIcon() { return icon; }
        }

        /**
         * Adds nothing to DataDTO, so recommended entries share its three fields and can be
         * handled as DataDTO.
         */
        public static class RecommendDTO extends DataDTO {
        }
    }
}

/*
 * List response wrapping NewItem entries; CollectListFragment and NewsListFragment pass getList to
 * their adapters.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class NewsItemListEntity {
    private List<NewItem> list;

    public List<NewItem> getList() { return list; }
}

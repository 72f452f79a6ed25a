package com.gd.useful.calendar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of one of the app's lists: its item type picks the row's layout. */
public interface BaseItemBean extends MultiItemEntity {
}

package com.example.administrator.alarmpanel.swipemenulistview;

/**
 * Fills the menu of one list row; called once for every row view the list builds.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}

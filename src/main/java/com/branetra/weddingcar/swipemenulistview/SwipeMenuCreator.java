/*
 * Callback that fills a SwipeMenu, for example by adding its items.
 */
package com.branetra.weddingcar.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}

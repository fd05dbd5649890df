/*
 * Supplies the swipe layout resource id for a given adapter position.
 */
package com.branetra.weddingcar.swipe.interfaces;

public interface SwipeAdapterInterface {
  public int getSwipeLayoutResourceId(int position);

}

/*
 * Serializable base type exposing a public integer _id for subclasses.
 */
package com.branetra.as.picture_lib;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 2695434782454069441L;
    public int _id;
}

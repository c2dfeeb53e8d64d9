/*
 * Holds one app-wide constant: the address of a public JSON photo feed.
 */
package com.alritra.happyholi;

public class Constant {

    public static final String URL = "https://picasaweb.google.com/data/feed/base/user/000000000000000000000/albumid/0000000000000000000?alt=json&kind=photo&hl=en_US&&access=public";
}

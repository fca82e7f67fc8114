/*
 * A named ArrayList of AppItem, which AppGridAdapter takes as its backing list.
 */
package com.dorvivio.android.font.royale.hand.adapter;

import java.util.ArrayList;

public class AppList extends ArrayList<AppItem> {
}

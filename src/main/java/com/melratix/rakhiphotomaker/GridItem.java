package com.melratix.rakhiphotomaker;

/**
 * One cell of the exit screen's grid: a title, an icon and the store link it opens.
 */
public class GridItem {

	String title;
	int icon;
	String link;

	public GridItem(String title, int icon, String link) {
		this.title = title;
		this.icon = icon;
		this.link = link;
	}
}

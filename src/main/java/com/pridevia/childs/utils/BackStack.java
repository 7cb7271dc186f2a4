/*
 * Holds menu ids in a list, with index marking the current top; isEmpty is true only while index
 * is -1.
 */
package com.pridevia.childs.utils;

import java.util.ArrayList;

public final class BackStack {
	
	public ArrayList<String> items = new ArrayList<String>();
	public int index = -1;


	public final String current(){	
		return items.get(index);
	}
	
	public final void push(String menuId){
		items.add(++index, menuId);
	}
	
	public final boolean isEmpty(){
		if (index == -1){
			return true;
		}
		else{
			return false; 
		}
	}
    
}

/*
 * Plain data holder for an index, a name and its sortLetters; the no-argument constructor leaves
 * every field at its default.
 */
package net.ralrivel.project.megrez.widget.sortlistview;

public class SortModel {
	public int index;
    public String name;
    public String sortLetters;
    
    public SortModel() {
    	
    }
    
    public SortModel(int index, String name, String sortLetters) {
    	this.index = index;
    	this.name = name;
    	this.sortLetters = sortLetters;
    }
}

package ixnoZo;

import java.util.HashMap;

/**
 * The interface that needs to be implemented in order for a table to span
 * some cells of a row.
 */
public interface ColSpanMap {
	/**
	 * Returns how many columns the cell at row and column covers. 1 means no span.
	 */
	public int span(int row, int column);
	
	/**
	 * Returns the column whose cell actually paints over the given cell.
	 */
	public int visibleCell(int row, int column);
	
	public void setSpanMap(HashMap<Integer, Integer> spanMap);
}

package ixnoZo;

import java.util.HashMap;

/**
 * Each row can have at most one span, which starts at the mapped column and always covers
 * CELLS_TO_SPAN columns.
 */
class TableColSpanMap implements ColSpanMap {
	private static final int CELLS_TO_SPAN = 5;
	
	//A HashMap that maps a row to the column where its span starts.
	private HashMap<Integer, Integer> spanMap;
	
	/**
	 * This method implements the {@code ColSpanMap} method. Which informs the table
	 * if the current row needs to spanned or not. If so then rather than spanning
	 * all the columns, only span {@code CELLS_TO_SPAN}.
	 */
	public int span(int row, int column) {
		// The span is reported only at its starting column. Every other cell, including ones
		// covered by the span, reports 1.
		if(spanMap == null || !spanMap.containsKey(row) || spanMap.get(row) != column)
			return 1;
		
		return CELLS_TO_SPAN;
	}
	
	/**
	 * This method implements the {@code ColSpanMap} method. Which informs the table
	 * if the current cell is visible or should be skipped because it is within the
	 * range of a maximum merged cell range defined by {@code CELLS_TO_SPAN}.
	 */
	public int visibleCell(int row, int column) {
		// With a span starting at column 2, columns 2 to 6 map to 2, and the rest map to
		// themselves.
		if(spanMap == null || !spanMap.containsKey(row) || 
			column < spanMap.get(row) || column >= spanMap.get(row) + CELLS_TO_SPAN)
			return column;
			
		return spanMap.get(row);
	}
	
	public void setSpanMap(HashMap<Integer, Integer> spanMap) {
		this.spanMap = spanMap;
	}
}

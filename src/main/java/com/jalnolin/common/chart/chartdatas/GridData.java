/*
 * Stores a string grid as rows keyed by integer in a SparseArray, where each row is an array of
 * colNum cells created on its first write. put and get work one cell at a time. setDatas loads
 * whole rows under keys 0 upward, and getDatas flattens the rows in key order into a dense
 * two-dimensional array. A separate colors store is filled only by setColors, and clear leaves it
 * as it is.
 */
package com.jalnolin.common.chart.chartdatas;

import android.util.SparseArray;

import java.lang.reflect.Array;

public class GridData {
	private SparseArray<String[]> datas = new SparseArray<>();
	private SparseArray<String[]> colors = new SparseArray<>();
	private int colNum;
	public GridData(int colNum) {
		this.colNum = colNum;
	}
	/**
	 * Sums row array lengths rather than filled cells: two rows of colNum 3 holding one value each
	 * give 6.
	 */
	public int getTotalCount() {
		int count = 0;
		for (int i = 0; i < datas.size(); i++) {
			// Walks rows by position, so every stored row is counted whatever its key.
			count += datas.valueAt(i).length;
		}
		return count;
	}

	public void put(int row, int col, String val) {
		if(datas.indexOfKey(row) < 0) {
			datas.put(row, new String[colNum]);
		}
		// col must lie between 0 and colNum - 1 for a row made here, or the array write throws.
		datas.get(row)[col] = val;
	}
	public String get(int row, int col) {
		 return (datas.indexOfKey(row) >= 0 && datas.get(row).length > col) ? datas.get(row)[col] : null;
	}
	public void clear() {
		datas.clear();;
	}
	public String[][] getDatas() {
		int[] dims = {datas.size(), colNum};
		// Row keys are compacted: rows stored under keys 0 and 5 become result rows 0 and 1, and
		// cells past a shorter row stay null.
		String[][] result = (String[][]) Array.newInstance(String.class, dims);
		for (int i = 0; i < datas.size(); i++) {
			for (int j = 0; j < colNum; j++) {
				if(datas.valueAt(i).length > j) {
					result[i][j] = datas.valueAt(i)[j];
				}
			}
		}
		return result;
	}
	
	public void setDatas(String[][] data) {
		for (int i = 0; i < data.length; i++) {
			// append keeps rows already stored under other keys, and a key that is already present
			// gets its row replaced.
			datas.append(i, data[i]);
		}
	}
	
	public void setColors(String[][] color) {
		for (int i = 0; i < color.length; i++) {
			colors.append(i, color[i]);
		}
	}
	
	public SparseArray<String[]> getColors() {
		return colors;
	}
	
	public int getColNum() {
		return colNum;
	}
	
}

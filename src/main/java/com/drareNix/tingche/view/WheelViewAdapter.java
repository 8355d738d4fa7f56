/*
 * Contract for supplying wheel items: their count, a view per index that may reuse convertView, a
 * view for empty slots, and registration of DataSetObserver instances.
 */
package com.drareNix.tingche.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	public int getItemsCount();

	public View getItem(int index, View convertView, ViewGroup parent);

	public View getEmptyItem(View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);

}

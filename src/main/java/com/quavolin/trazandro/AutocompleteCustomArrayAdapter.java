/*
 * Turns search results into dropdown rows. getView reuses the recycled row or inflates the layout,
 * then shows the objectName of the item at the same position in the array given at construction. A
 * new adapter is built for every search, so positions match the rows that read fills.
 */
package com.quavolin.trazandro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<MyObject> {

	final String TAG = "AutocompleteCustomArrayAdapter.java";
	
	 Context mContext; 
     int layoutResourceId;
     MyObject data[] = null;
   
     
     public AutocompleteCustomArrayAdapter(Context mContext, int layoutResourceId, MyObject[] data) {
    	 
         super(mContext, layoutResourceId, data);
         
         this.layoutResourceId = layoutResourceId;
         this.mContext = mContext;
         this.data = data;
     }

	
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
    	 
         
         View row = convertView;
         
         try{
        	 // The context must be MainActivity because its inflater is used. A failed cast or
        	 // lookup is only printed, and the row is returned as it stands, which is null if
        	 // inflation never ran.
        	 MainActivity mainActivity=(MainActivity)mContext;
         
 	        if(row == null)
 	        {
 	            LayoutInflater inflater = mainActivity.getLayoutInflater();
 	            row = inflater.inflate(layoutResourceId, parent, false);
 	        }
 	         
 	        MyObject objectItem = data[position];
 	         
 	        TextView textViewItem = (TextView) row.findViewById(R.id.textViewItem);
 	         
 	        textViewItem.setText(objectItem.objectName);
         }
         catch(NullPointerException e)
     	{
     		e.printStackTrace();
     		
     	}
     	catch(Exception e)
     	{
     		e.printStackTrace();
     		
     	}
     	
         
         return row;
     
     
     }
     
}

/*
 * Drives the live search. On every text change it hides the field's right-hand icon. Once at least
 * three characters are typed, it shows the clear icon, runs the database search and puts a fresh
 * adapter with the results on the activity's field. The context must be MainActivity, whose fields
 * it reads and replaces.
 */
package com.quavolin.trazandro;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

public class CustomAutoCompleteTextChangedListener implements TextWatcher{

	public static final String TAG = "CustomAutoCompleteTextChangedListener.java";
	Context context;
	
	MyDatabase db;
	public CustomAutoCompleteTextChangedListener (Context context){
		
		this.context = context;
		db=new MyDatabase(context);
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence userInput, int start, int before, int count) {
		
		try{
			
			MainActivity myMainActivity = (MainActivity)context;
			// Hiding the icon first keeps it hidden for short input, such as the empty text left
			// after a clear tap.
			myMainActivity.myAutoComplete.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			
			// search only once at least three characters have been typed
		   if (userInput.length() >=3)  
		   {
		
			   
			   myMainActivity.myAutoComplete.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.abc_ic_clear_material, 0);
			   
			   myMainActivity.myAdapter.notifyDataSetChanged();
		    
			   MyObject[] search_results = db.read(userInput.toString(),context);
		    
			   myMainActivity.myAdapter = new AutocompleteCustomArrayAdapter(myMainActivity, R.layout.list_view_row, search_results);
	      
				myMainActivity.myAutoComplete.setAdapter(myMainActivity.myAdapter);
		   
				db.close();
		   }
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}	
				
	}

	
}

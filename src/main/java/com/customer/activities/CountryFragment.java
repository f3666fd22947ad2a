/*
 * Fragment that shows one entry of the planets_array string resource, chosen by the integer
 * "position" argument supplied when the fragment was created.
 */
package com.customer.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pickpack.customer.R;

public class CountryFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	  // Get the arguments that were supplied when
	  // the fragment was instantiated
	  int position = getArguments().getInt("position");
	  // position must index into this array; a missing argument bundle or an out-of-range index
	  // throws.
	  String[] planets = getResources().getStringArray(R.array.planets_array);
	  
	  
	  View view =  inflater.inflate(R.layout.fragment_layout,container,false);
	  TextView textView = (TextView) view.findViewById(R.id.tv_content);
	  textView.setText(planets[position]);
	 
	  return view;
	  
	}
	
}

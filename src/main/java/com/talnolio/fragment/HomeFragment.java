/*
 * Fetches a JSON list of radio stations for two cities over HTTP with Volley and shows them in an
 * ExpandableListView, one group per city, with every group kept open. onCreateView inflates the
 * layout, creates a fresh static TreeMap and starts the request. The response listener passes the
 * body to updateUI, which turns the "Pune" and "Delhi" arrays into per-station string maps, puts
 * them in the TreeMap and calls setAdapter. setAdapter builds the group titles from the TreeMap's
 * sorted keys, installs a RealRadioListAdapter, hands the map to DataStore and expands each group,
 * or hides the list when the map is empty. When the device is online, a child click records the
 * tapped group and child index in DataStore.
 */
package com.talnolio.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talnolio.R;
import com.talnolio.adapter.HomeRealAdapter;
import com.talnolio.adapter.RealRadioListAdapter;
import com.talnolio.model.dto.CitiesDto;
import com.talnolio.model.dto.RadioDataDto;
import com.talnolio.store.DataStore;
import com.talnolio.utils.Utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

	/**
	 * Static, like expandableListAdapter and expandableListDetail, so one value is shared by all
	 * instances of the class and is reassigned whenever onCreateView runs.
	 */
	public static ExpandableListView expandableListView;
	SharedPreferences sharedPreferences;

	List<String> demoArray = new ArrayList<>();

	int cityPosition, chanelPosition;
	ImageButton play, pause;
	public static TextView channel_name;
	ImageView chanel_img;
	public static String RADIO_FREQ = "radio_freq";
	public static String RADIO_NAME = "radio_name";
	/**
	 * RADIO_CITY and CITY_POSITION name the keys that updateUI adds to every station map, holding
	 * the city name and the group index as a string; the child-click handler parses CITY_POSITION
	 * back to an int.
	 */
	public static String RADIO_CITY = "city";
	public static String CITY_POSITION = "city_position";
	FloatingActionButton btn_filter;
	Array name;
	List<String> mCitiesClone = new ArrayList<>();
	private List<String> mWebCities = new ArrayList<>();
	CheckBox chk_city0, chk_city1, chk_city2, chk_city3, chk_city4, chk_city5,
			chk_city6, chk_city7, chk_city8, chk_city9, chk_city10;
	CheckBox chk_radio0, chk_radio1, chk_radio2, chk_radio3, chk_radio4,
			chk_radio5, chk_radio6, chk_radio7, chk_radio8, chk_radio9,
			chk_radio10, chk_radio11, chk_radio12, chk_radio13, chk_radio14,
			chk_radio15, chk_radio16, chk_radio17, chk_radio18, chk_radio19,
			chk_radio20, chk_radio21, chk_radio22, chk_radio23, chk_radio24,
			chk_radio25;
	String city0 = "", city1 = "", city2 = "", city3 = "", city4 = "",
			city5 = "", city6 = "", city7 = "", city8 = "", city9 = "";
	String radio0 = "", radio1 = "", radio2 = "", radio3 = "", radio4 = "",
			radio5 = "", radio6 = "", radio7 = "", radio8 = "", radio9 = "",
			radio10 = "", radio11 = "";
	ArrayList<String> arrCity;
	ArrayList<String> arr_filter_channels;
	ProgressDialog progress;
	/**
	 * Loaded from the "SHF_FilterRadio" preferences in onCreateView, and false when nothing was
	 * stored.
	 */
	private boolean isFiltered;
	LinearLayout layout;
	private static final int DIALOG_GO_ONLINE = 0;
	List<String> expandableListTitle;
	public static RealRadioListAdapter expandableListAdapter;
	/**
	 * Keyed by city name; a TreeMap keeps its keys in natural String order, so "Delhi" comes
	 * before "Pune", and that order fixes each city's group position in the list.
	 */
	public static TreeMap<String, List<HashMap<String, String>>> expandableListDetail;
	private HomeRealAdapter realAdapter;
	private int tryCount;
	ArrayList<HashMap<String, String>> channel;
	private int position;
	private int chanel_position;
	private int chanel_no;
	private ArrayList<RadioDataDto> radioList;
	private ArrayList<CitiesDto> radioListByCity;
	ArrayList<HashMap<String, String>> arrRadiosPune;
	ArrayList<HashMap<String, String>> arrRadiosDelhi;
	ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_home, container, false);
		radioListByCity = DataStore.getRadioDataList();
		// A new map on each onCreateView, so a re-created view does not keep groups from an
		// earlier response.
		expandableListDetail = new TreeMap<>();
		progressBar = v.findViewById(R.id.progressbar);
		arrRadiosPune = new ArrayList<>();
		arrRadiosDelhi = new ArrayList<>();
		arrCity = new ArrayList<>();
		arrCity.add("Pune");
		arrCity.add("Delhi");

		btn_filter = v.findViewById(R.id.fab_btn_filter);

		expandableListView = v.findViewById(R.id.explist);
		sharedPreferences = getActivity().getSharedPreferences(
				"SHF_FilterRadio", Context.MODE_PRIVATE);
		isFiltered = sharedPreferences.getBoolean("isFiltered",
				false);

		// Volley delivers the response or the error on the main thread after onCreateView returns,
		// so progressBar and expandableListView, assigned above, are set before any callback uses
		// them.
		getRadiosData();

		// Group clicks are consumed so the groups cannot be collapsed
		expandableListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
												View v, int groupPosition, long id) {

						return true;
					}
				});

		expandableListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
												View v, int groupPosition, int childPosition, long id) {
						try {
							if (Utils.isOnline(getActivity())) {
								// expandableListTitle is assigned only in setAdapter, the same
								// place the adapter is attached, so it exists once any child can
								// be clicked.
								String str = expandableListTitle.get(groupPosition);
								// Each child map holds its group's position under "city_position",
								// put there by updateUI.
								position = Integer.parseInt(expandableListDetail.get(str)
										.get(childPosition)
										.get(CITY_POSITION));
								// childPosition is the index within the group; for example, the
								// third Delhi station gives position 0 and chanel_no 2.
								chanel_no = childPosition;

								DataStore.setLastSelectedCity(position);
								DataStore.setLastSelectedFrequencyPos(chanel_no);
								DataStore.setRadioType("radio_real");
							} else {
								// An offline tap changes nothing in DataStore and only shows a
								// toast.
								Toast.makeText(getActivity(), R.string.internet_problem, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Returning false leaves the click unconsumed, so ExpandableListView's
						// default child handling still runs.
						return false;
					}
				});

		return v;
	}

	/**
	 * Makes a single GET request. On failure the list stays empty and the "No city available"
	 * message is shown. A response that comes after the fragment has left its activity is dropped.
	 */
	private void getRadiosData() {
		// The endpoint comes from the "radios.url" system property when it is set, and otherwise
		// from the built-in default.
		String url = System.getProperty("radios.url", "https://stations.example/app/getRadios.php");
		// This constructor sends a GET request with no body.
		StringRequest stringRequest = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (getActivity() == null) {
							return;
						}
						try {
							// This parse is only a check: a body that isn't a JSON object throws
							// before updateUI runs, and the exception is printed without building
							// the list or hiding the progress bar.
							new JSONObject(response);
							updateUI(response);
						} catch (final JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (getActivity() != null) {
							setAdapter();
						}
					}
				});
		// A new RequestQueue is created on every call; getActivity() is non-null here because this
		// runs from onCreateView.
		RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
		requestQueue.add(stringRequest);
	}

	/**
	 * Requires both the "Pune" and "Delhi" arrays and, in every station object, the five string
	 * fields read below. Any missing key throws JSONException, which is printed before the TreeMap
	 * is filled, so setAdapter is not reached. The station lists are appended to rather than
	 * cleared, so they rely on onCreateView having just created them.
	 */
	private void updateUI(String response) {
		try {

			JSONObject jsonObject = new JSONObject(response);
			JSONArray arrayPune = jsonObject.getJSONArray("Pune");
			JSONArray arrayDelhi = jsonObject.getJSONArray("Delhi");

			// Each station becomes a flat String map: the five JSON fields under the same names,
			// plus the city name and its group index.
			for (int i = 0; i < arrayPune.length(); i++) {
				HashMap<String, String> radioMap = new HashMap<>();
				JSONObject radioPune = arrayPune.getJSONObject(i);
				String radioId = radioPune.getString("radio_id");
				String radioName = radioPune.getString("radio_name");
				String radioCity = radioPune.getString("city_id");
				String radioImage = radioPune.getString("logo_url");
				String radioUrl = radioPune.getString("radio_uri");

				radioMap.put("radio_id", radioId);
				radioMap.put("radio_name", radioName);
				radioMap.put("city_id", radioCity);
				radioMap.put("logo_url", radioImage);
				radioMap.put("radio_uri", radioUrl);
				radioMap.put(RADIO_CITY, "Pune");
				// Pune is group 1 in the TreeMap's order.
				radioMap.put(CITY_POSITION, "1");

				arrRadiosPune.add(radioMap);
			}

			for (int i = 0; i < arrayDelhi.length(); i++) {
				HashMap<String, String> radioMap = new HashMap<>();
				JSONObject radioDelhi = arrayDelhi.getJSONObject(i);
				String radioId = radioDelhi.getString("radio_id");
				String radioName = radioDelhi.getString("radio_name");
				String radioCity = radioDelhi.getString("city_id");
				String radioImage = radioDelhi.getString("logo_url");
				String radioUrl = radioDelhi.getString("radio_uri");

				radioMap.put("radio_id", radioId);
				radioMap.put("radio_name", radioName);
				radioMap.put("city_id", radioCity);
				radioMap.put("logo_url", radioImage);
				radioMap.put("radio_uri", radioUrl);
				radioMap.put(RADIO_CITY, "Delhi");
				// Delhi sorts before Pune in the TreeMap, so its group index is 0.
				radioMap.put(CITY_POSITION, "0");

				arrRadiosDelhi.add(radioMap);
			}

			// Both keys are put even when an array is empty; the map then still has size 2, and
			// setAdapter shows two groups, one of them with no children.
			expandableListDetail.put("Pune", arrRadiosPune);
			expandableListDetail.put("Delhi", arrRadiosDelhi);

			setAdapter();


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called from updateUI after parsing and from the error listener, where the map is still
	 * empty.
	 */
	public void setAdapter() {
		if (expandableListDetail.size() > 0) {
			// Titles follow the TreeMap's key order, so title index i matches the group position
			// used by the adapter and by the click handler.
			expandableListTitle = new ArrayList<>(expandableListDetail.keySet());
			expandableListAdapter = new RealRadioListAdapter(getActivity(),
					expandableListTitle, expandableListDetail);
			expandableListView.setAdapter(expandableListAdapter);
			// DataStore receives the map only on this non-empty branch.
			DataStore.setRadioData(expandableListDetail);
			// Expanding every group, together with the consumed group clicks, keeps the whole
			// station list open.
			for (int i = 0; i < expandableListAdapter.getGroupCount(); i++) {
				expandableListView.expandGroup(i);

			}
			progressBar.setVisibility(View.GONE);
		} else {
			expandableListView.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "No city available", Toast.LENGTH_LONG).show();
			progressBar.setVisibility(View.GONE);
		}
	}
}

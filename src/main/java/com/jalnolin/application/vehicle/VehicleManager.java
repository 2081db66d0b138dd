/*
 * Keeps the vehicle markers placed on a Baidu map in one list and applies a shared visibility flag
 * to them. addMarker gives each new marker the current flag, so markers added after setVisible
 * match it. Removal through this class keeps the map and the list in step. Click and drag events
 * are forwarded to the listeners stored by the setters, and these must be set before the map
 * delivers events.
 */
package com.jalnolin.application.vehicle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class VehicleManager implements BaiduMap.OnMarkerDragListener, BaiduMap.OnMarkerClickListener{

	public static final String ROUTE = "ROUTE";
	public static final String VEHICLE = "VEHICLE";
	public static final int TYPE_ALL = -1;

	private final BaiduMap mMap;

	private final List<Marker> mVehicleMarkers = new ArrayList<>();

	/**
	 * Starts false, so markers stay hidden until setVisible(true, ...) is called.
	 */
	private boolean visible = false;

	public VehicleManager(BaiduMap mMap) {
		this.mMap = mMap;
	}

	/**
	 * Returns the live list itself, so changes made through it bypass removal from the map.
	 */
	public List<Marker> getAllMarkers() {return mVehicleMarkers; }

	public boolean removeMarker(Marker marker){
		marker.remove();
		// Removes the marker from the map first and then reports whether the list held it. A
		// marker not in the list is still removed from the map.
		return mVehicleMarkers.remove(marker);
	}

	public boolean removeAllMarkers(){
		for(Marker m: mVehicleMarkers){
			m.remove();
		}
		mVehicleMarkers.clear();
		return true;
	}


	public Marker addMarker(OverlayOptions options){
		Marker marker = (Marker) mMap.addOverlay(options);
		marker.setVisible(visible);
		mVehicleMarkers.add(marker);
		return marker;
	}

	public void setVisible(boolean visible, int type){
		this.visible = visible;
		// Only TYPE_ALL updates existing markers. Any other type just records the flag for markers
		// added later.
		if(type == TYPE_ALL){
			for(Marker m: mVehicleMarkers){
				m.setVisible(visible);
			}
		}

	}

	public LatLngBounds getBounds(){
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for(Marker m: mVehicleMarkers){
			builder.include(m.getPosition());
		}
		return builder.build();
	}


	@Override
	public boolean onMarkerClick(Marker marker) {
		return mMarkerClickListener.onMarkerClick(marker);
	}

	private BaiduMap.OnMarkerClickListener mMarkerClickListener;
	private BaiduMap.OnMarkerDragListener mMarkerDragListener;

	public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener listener){
		this.mMarkerClickListener = listener;
	}

	public void setOnMarkerDragListener(BaiduMap.OnMarkerDragListener listener){
		this.mMarkerDragListener = listener;
	}

	@Override
	public void onMarkerDrag(Marker marker) {
		this.mMarkerDragListener.onMarkerDrag(marker);
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		this.mMarkerDragListener.onMarkerDragEnd(marker);
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		this.mMarkerDragListener.onMarkerDragStart(marker);
	}
}

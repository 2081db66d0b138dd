/*
 * Builds Baidu map overlay options for a route given as a list of LatLng points, and handles
 * clicks on its markers and polyline. setData stores the points. getOverlayOptions, an override of
 * the OverlayManager base, turns them into one solid polyline when there are at least two points.
 * The click handlers search the inherited mOverlayList to decide whether the clicked overlay
 * belongs to this manager. Subclasses can change the line colour and the route-node click
 * behaviour by overriding the hook methods.
 */
package com.jalnolin.common.maputil;

import android.graphics.Color;
import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class StraightLine extends OverlayManager {

  /**
   * 路线数据
   */
  private List<LatLng> mRouteLine;

  /**
   * Records the focus state most recently passed to setFocus.
   */
  boolean focus = false;

  /**
   * 构造函数
   *
   * @param baiduMap 该route overlay所引用的 baidu map
   */
  public StraightLine(final BaiduMap baiduMap) {
    super(baiduMap);
  }

  @Override
  public List<OverlayOptions> getOverlayOptions() {
    // Returns null rather than an empty list when setData has not been called or was given null.
    if (mRouteLine == null) {
      return null;
    }
    List<OverlayOptions> overlayOptionses = new ArrayList<OverlayOptions>();
    int cnt = mRouteLine.size();
    for (int i = 0; i < cnt; i++) {
      LatLng latLng = mRouteLine.get(i);
      if (getDrawMarker()) {
      }
    }
    // A single point cannot form a line, so a route of zero or one point yields an empty list.
    if (mRouteLine.size() > 1) {
      OverlayOptions ooPolyline =
          new PolylineOptions().points(mRouteLine).width(7).dottedLine(false).focus(true)
              .color(getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255)) //蓝色
              .zIndex(0);
      overlayOptionses.add(ooPolyline);
    }
    return overlayOptionses;
  }

  /**
   * Draws an arrowhead on the last segment of pts, working in screen pixels. It steps back length
   * pixels from the end along the segment, spreads two wings sideways by length*tan(angleValue),
   * and converts them back to LatLng. pts needs at least two points, or get throws
   * IndexOutOfBoundsException.
   */
  private OverlayOptions addArrow(List<OverlayOptions> overlayOptionses, List<LatLng> pts,
      int length, double angleValue) {
    OverlayOptions overlayOptions = null;
    LatLng start = pts.get(pts.size() - 2);
    LatLng end = pts.get(pts.size() - 1);
    Point startPoint = mBaiduMap.getProjection().toScreenLocation(start); //将地理坐标转换为屏幕坐标
    Point endPoint = mBaiduMap.getProjection().toScreenLocation(end); //将地理坐标转换为屏幕坐标
    System.out.println("addArrow screenStart.x:" + startPoint.x + " screenEnd.y:" + endPoint.y);
    if (startPoint != null && endPoint != null) {
      double x;
      double y;
      double x2;
      double y2;
      // A vertical segment has no slope, so the base point is moved along y only and the wings
      // spread horizontally; for example, start (100,100), end (100,200), length 10 and angle π/4
      // give wings (90,190) and (110,190).
      if ((endPoint.x - startPoint.x) == 0) {
        x = endPoint.x;
        if ((endPoint.y) > (startPoint.y)) {
          y = (endPoint.y - length);
        } else {
          y = (endPoint.y + length);
        }
        x2 = x - length * Math.tan(angleValue);
        y2 = y;
        x = x + length * Math.tan(angleValue);
      } else {
        // k is dy/dx and k2 is sqrt(k²+1), so (1/k2, k/k2) is the unit direction of the segment;
        // for example, start (0,0) and end (10,0) give k=0 and k2=1.
        double k = ((endPoint.y - startPoint.y) / (endPoint.x - startPoint.x));
        double k2 = Math.sqrt(k * k + 1);
        // The base point is always stepped from the end back toward the start: +x when the segment
        // points left, -x otherwise.
        if ((endPoint.x - startPoint.x) < 0) {
          x = length / k2;
          y = length * k / k2;
          x = endPoint.x + x;
          y = endPoint.y + y;
        } else {
          x = length / k2;
          y = length * k / k2;
          x = endPoint.x - x;
          y = endPoint.y - y;
        }
        // The wings lie perpendicular to the segment. The offset (k, -1)/k2, scaled by
        // length*tan(angle), is added for one wing and subtracted for the other. With start (0,0),
        // end (10,0), length 5 and angle π/4, the base is (5,0) and the wings are (5,-5) and
        // (5,5).
        x2 = x + Math.tan(angleValue) * length * k / k2;
        y2 = y - Math.tan(angleValue) * length / k2;
        x = x - Math.tan(angleValue) * length * k / k2;
        y = y + Math.tan(angleValue) * length / k2;
      }
      // 箭头两翼的屏幕坐标
      Point point2 = new Point(Math.round((float) x2), Math.round((float) y2));
      Point point = new Point(Math.round((float) x), Math.round((float) y));

      // Converts the wing tips from screen pixels back to geographic points so the polyline can be
      // built in map coordinates.
      LatLng pt2 = mBaiduMap.getProjection().fromScreenLocation(point2);
      LatLng pt = mBaiduMap.getProjection().fromScreenLocation(point);
      List<LatLng> textureList = new ArrayList<LatLng>();
      textureList.add(pt2);
      textureList.add(end);
      textureList.add(pt);
      // The order wing, tip, wing draws a V whose point sits on the route end, in opaque green
      // with width 10.
      overlayOptions = new PolylineOptions().points(textureList).color(0xFF00FF00)
          .width(10)
          .visible(true);
    }
    return overlayOptions;
  }

  /**
   * 设置路线数据
   *
   * @param line 路线数据
   */
  public void setData(final List<LatLng> line) {
    mRouteLine = line;
  }

  /**
   * 覆写此方法以改变默认起点图标
   *
   * @return 起点图标
   */
  public BitmapDescriptor getStartMarker() {
    return null;
  }

  /**
   * 覆写此方法以改变默认终点图标
   *
   * @return 终点图标
   */
  public BitmapDescriptor getTerminalMarker() {
    return null;
  }

  /**
   * 覆写此方法以改变默认路线颜色
   *
   * @return 线路颜色
   */
  public int getLineColor() {
    // getOverlayOptions treats 0 as having no custom colour, so an override that returns 0 still
    // gets the default blue.
    return 0;
  }

  /**
   * Each call creates new descriptors from five asset images in a fixed order, so a position in
   * the list selects one image.
   */
  public List<BitmapDescriptor> getCustomTextureList() {
    ArrayList<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
    customTextureList.add(BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png"));
    customTextureList.add(BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png"));
    customTextureList.add(BitmapDescriptorFactory.fromAsset("Icon_road_yellow_arrow.png"));
    customTextureList.add(BitmapDescriptorFactory.fromAsset("Icon_road_red_arrow.png"));
    customTextureList.add(BitmapDescriptorFactory.fromAsset("Icon_road_nofocus.png"));
    return customTextureList;
  }

  /**
   * 覆写此方法以改变默认点击行为
   *
   * @param i 被点击节点的索引
   * @return 是否处理了该点击事件
   */
  public boolean onRouteNodeClick(final int i) {
    return false;
  }

  @Override
  public boolean onMarkerClick(final Marker marker) {
    // Looks for the clicked marker among this manager's overlays; only a marker that carries an
    // extra bundle passes its int "index" to onRouteNodeClick.
    for (Overlay mMarker : mOverlayList) {
      if (mMarker instanceof Marker && mMarker.equals(marker)) {
        if (marker.getExtraInfo() != null) {
          onRouteNodeClick(marker.getExtraInfo().getInt("index"));
        }
      }
    }
    // Always returns true, so the click counts as handled whether or not the marker belongs here.
    return true;
  }

  @Override
  public boolean onPolylineClick(final Polyline polyline) {
    // Focus is switched on when the clicked polyline is one of this manager's overlays, and off
    // otherwise.
    boolean containObj = false;
    for (Overlay mMarker : mOverlayList) {
      if (mMarker instanceof Polyline && mMarker.equals(polyline)) {
        containObj = true;
        break;
      }
    }
    setFocus(containObj);
    return true;
  }

  public void setFocus(boolean focus) {
    this.focus = focus;
    // The break means only the first Polyline in mOverlayList gets the new state; any later
    // polylines keep their old focus.
    for (Overlay mMarker : mOverlayList) {
      if (mMarker instanceof Polyline) {
        ((Polyline) mMarker).setFocus(focus);
        break;
      }
    }
  }
}

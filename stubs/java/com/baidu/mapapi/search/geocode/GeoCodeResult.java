// Stand-in for the Baidu map SDK's GeoCodeResult (not served): a forward geo-coding answer (the app asks for none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

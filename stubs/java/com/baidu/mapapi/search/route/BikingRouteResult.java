// Stand-in for the Baidu map SDK's BikingRouteResult (not served): the app asks for no biking routes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}

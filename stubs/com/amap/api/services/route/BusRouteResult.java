// Stand-in for AMap's BusRouteResult (a route from AMap's route search server, which can't be reached here). The app
// never asks for a route, so none is ever made.
package com.amap.api.services.route;

public class BusRouteResult {
}

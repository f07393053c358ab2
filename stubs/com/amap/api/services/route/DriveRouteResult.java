// Stand-in for AMap's DriveRouteResult (a route from AMap's route search server, which can't be reached
// here). The app never asks for a route, so none is ever made.
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {
    private List<DrivePath> paths;

    public List<DrivePath> getPaths() {
        return paths;
    }
}

// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Marker): a marker on the map.
package com.baidu.mapapi.map;

public class Marker {
}

// Stand-in for the Veltebex lingtumap map SDK: GridMap, a block of map data (type only).
package com.veltebex.lingtumap.map;

public class GridMap {
}

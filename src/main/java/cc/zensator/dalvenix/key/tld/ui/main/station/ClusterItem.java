package cc.zensator.dalvenix.key.tld.ui.main.station;

import com.amap.api.maps.model.LatLng;

/**
 * Marker根据ClusterItem来生成。
 */
public interface ClusterItem {
	
	/**
	 * 返回marker点的坐标
	 * @return
	 */
	public LatLng getPosition();
	
}
